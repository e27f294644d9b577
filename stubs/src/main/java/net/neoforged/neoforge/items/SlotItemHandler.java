// Stand-in for NeoForge 21.1's SlotItemHandler: a menu slot showing a slot of item slots.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandlerModifiable itemHandler;
    private final int handlerIndex;

    public SlotItemHandler(IItemHandlerModifiable itemHandler, int index, int x, int y) {
        // This passes no container, where NeoForge passes an empty one, so any Slot method that
        // uses the container throws here.
        super(null, index, x, y);
        this.itemHandler = itemHandler;
        this.handlerIndex = index;
    }

    @Override
    public ItemStack getItem() {
        return itemHandler.getStackInSlot(handlerIndex);
    }

    @Override
    public void set(ItemStack stack) {
        itemHandler.setStackInSlot(handlerIndex, stack);
    }
}
