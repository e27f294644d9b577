package dice.ava.status;

import api.dice.game.common.item.ItemStatusManager;

import dice.ava.data_attachment.AVAPlayerData;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The mod's layer over ItemStatusManager: aiming from the player's data, and the stack timers kept
 * in the mod's data components.
 */
public abstract class AVAItemStatusManager<I extends Item> extends ItemStatusManager<I> {

    public boolean isADS(Player player) {
        return AVAPlayerData.player(player).isADS();
    }

    /**
     * Lowers the stack's timer by one while it is above zero.
     */
    protected void countDown(ItemStack stack, Supplier<DataComponentType<Integer>> timer) {
        int ticks = stack.getOrDefault(timer, 0);
        if (ticks > 0)
            stack.set(timer, ticks - 1);
    }

    /**
     * Letting go of the item also leaves aiming.
     */
    @Override
    protected void clear(Player player) {
        super.clear(player);
        AVAPlayerData.player(player).setIsADS(player.level(), false);
    }
}
