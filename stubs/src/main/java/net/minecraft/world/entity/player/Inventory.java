// Stand-in for Minecraft 1.21.1's Inventory: a player's 36 main slots, 4 armour slots and offhand slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public final Player player;
    /** The selected hotbar slot, 0 to 8. */
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    /** Slots 0-35 are the main inventory, 36-39 the armour, 40 the offhand. */
    public ItemStack getItem(int slot) {
        if (slot < items.size())
            return items.get(slot);
        slot -= items.size();
        return slot < armor.size() ? armor.get(slot) : offhand.get(slot - armor.size());
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot < items.size())
            items.set(slot, stack);
        else if (slot - items.size() < armor.size())
            armor.set(slot - items.size(), stack);
        else
            offhand.set(slot - items.size() - armor.size(), stack);
    }

    /** Ticks every stack the player carries, the selected hotbar slot as selected. */
    public void tick() {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            ItemStack stack = getItem(slot);
            if (!stack.isEmpty())
                stack.getItem().inventoryTick(stack, player.level(), player, slot, slot == selected);
        }
    }

    public void clearContent() {
        for (int slot = 0; slot < getContainerSize(); slot++)
            setItem(slot, ItemStack.EMPTY);
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** Whether any slot holds the same item as the stack. */
    public boolean contains(ItemStack stack) {
        for (int slot = 0; slot < getContainerSize(); slot++)
            if (!getItem(slot).isEmpty() && getItem(slot).is(stack.getItem()))
                return true;
        return false;
    }

    /** Puts the stack into matching stacks, then the first empty slots; returns whether all of it fitted. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack slot = items.get(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(Math.max(0, moved));
                stack.shrink(Math.max(0, moved));
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                items.set(i, stack.copyWithCount(moved));
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
