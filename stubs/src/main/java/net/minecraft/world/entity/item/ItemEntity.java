// Stand-in for Minecraft 1.21.1's ItemEntity: a stack lying in the level, which a living player touching it picks up.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        item = stack;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack stack) {
        item = stack;
    }

    /** On the server, a player whose box grown by 1, 0.5, 1 meets the item's takes what fits in its inventory. */
    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide())
            return;
        for (Player player : level().players())
            if (player.isAlive() && !player.isSpectator() && player.getBoundingBox().inflate(1, 0.5, 1).intersects(getBoundingBox())) {
                player.getInventory().add(item);
                if (item.isEmpty()) {
                    discard();
                    return;
                }
            }
    }
}
