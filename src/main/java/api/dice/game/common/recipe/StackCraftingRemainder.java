package api.dice.game.common.recipe;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.extensions.IItemExtension;

/**
 * An item whose crafting remainder depends on the stack it was crafted from, for example a tool
 * that comes back damaged.
 */
public interface StackCraftingRemainder extends IItemExtension {
    ItemStack getStackCraftingRemainder(ItemStack input);

    @Override
    default boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    default ItemStack getCraftingRemainingItem(ItemStack stack) {
        return getStackCraftingRemainder(stack);
    }
}
