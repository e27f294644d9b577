// Stand-in for Minecraft 1.21.1's ItemFrame: an entity that shows one item stack.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemFrame extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemFrame(EntityType<? extends ItemFrame> type, Level level) {
        super(type, level);
    }

    /** A frame hung on the block at pos; the stand-in's frames have no facing, so it stands at the block's centre. */
    public ItemFrame(Level level, BlockPos pos, Direction direction) {
        this(EntityType.ITEM_FRAME, level);
        setPos(Vec3.atCenterOf(pos));
    }

    public ItemStack getItem() {
        return item;
    }

    /** Holds a copy of one of the stack's items. */
    public void setItem(ItemStack stack) {
        this.item = stack.copyWithCount(1);
    }

    /**
     * An empty frame takes one of the held items, which leaves the hand unless the player is in
     * creative; a frame with an item takes the click and keeps its item (the game turns it).
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (item.isEmpty() && held.isEmpty())
            return InteractionResult.PASS;
        if (item.isEmpty()) {
            setItem(held);
            if (!player.getAbilities().instabuild)
                held.shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
