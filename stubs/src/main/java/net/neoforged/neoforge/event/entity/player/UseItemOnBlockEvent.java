// Stand-in for NeoForge 21.1's UseItemOnBlockEvent: a player uses the item in a hand on a block, posted before each phase of the use; cancelled, the use ends there.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class UseItemOnBlockEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;
    private final UsePhase usePhase;

    public UseItemOnBlockEvent(Player player, InteractionHand hand, BlockHitResult hitResult, UsePhase usePhase) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
        this.usePhase = usePhase;
    }

    public Level getLevel() {
        return player.level();
    }

    public Player getPlayer() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public ItemStack getItemStack() {
        return player.getItemInHand(hand);
    }

    public BlockPos getPos() {
        return hitResult.getBlockPos();
    }

    public Direction getFace() {
        return hitResult.getDirection();
    }

    public UsePhase getUsePhase() {
        return usePhase;
    }

    /** Ends the use here, as having gone the given way. */
    public void cancelWithResult(ItemInteractionResult result) {
        setCanceled(true);
    }

    /** The item's part before the block's, the block's, then the item's after it. */
    public enum UsePhase {
        ITEM_BEFORE_BLOCK, BLOCK, ITEM_AFTER_BLOCK
    }
}
