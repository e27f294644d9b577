// Stand-in for NeoForge 21.1's PlayerInvWrapper: a player's whole inventory as item slots.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class PlayerInvWrapper implements IItemHandlerModifiable {
    private final Inventory inventory;

    public PlayerInvWrapper(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public int getSlots() {
        return inventory.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inventory.getItem(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inventory.setItem(slot, stack);
    }
}
