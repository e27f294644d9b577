// Stand-in (no such class in the game) for what Minecraft 1.21.1's recipe builders share: the result, and the unlock criterion every recipe needs.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

import javax.annotation.Nullable;

abstract class GameRecipeBuilder implements RecipeBuilder {
    protected final ItemStack result;
    private boolean unlocked;

    GameRecipeBuilder(ItemLike result, int count) {
        this.result = new ItemStack(result.asItem(), count);
    }

    protected abstract Recipe<?> build(ResourceLocation id);

    @Override
    public RecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        unlocked = true;
        return this;
    }

    @Override
    public RecipeBuilder group(@Nullable String groupName) {
        return this;
    }

    @Override
    public Item getResult() {
        return result.getItem();
    }

    /** Refuses a recipe with no unlock criterion. */
    @Override
    public void save(RecipeOutput output, ResourceLocation id) {
        if (!unlocked)
            throw new IllegalStateException("No way of obtaining recipe " + id);
        output.accept(id, build(id), null);
    }
}
