// Stand-in for NeoForge 21.1's IItemExtension: the stack-aware item hooks this mod uses.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IItemExtension {
    private Item self() {
        return (Item) this;
    }

    default boolean hasCraftingRemainingItem(ItemStack stack) {
        return self().hasCraftingRemainingItem();
    }

    /** What stays in the slot after crafting with the stack. */
    default ItemStack getCraftingRemainingItem(ItemStack stack) {
        return self().hasCraftingRemainingItem() ? new ItemStack(self().getCraftingRemainingItem()) : ItemStack.EMPTY;
    }
}
