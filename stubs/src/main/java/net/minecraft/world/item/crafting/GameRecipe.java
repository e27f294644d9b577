// Stand-in (no such class in the game) for what Minecraft 1.21.1's shaped, shapeless and smelting recipes share: one result, on no grid size bound.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

abstract class GameRecipe implements Recipe<RecipeInput> {
    protected final ItemStack result;

    GameRecipe(ItemStack result) {
        this.result = result;
    }

    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result;
    }
}
