// Stand-in for Minecraft 1.21.1's RecipeBuilder: only the members this mod calls or implements.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import javax.annotation.Nullable;

public interface RecipeBuilder {
    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

    RecipeBuilder group(@Nullable String groupName);

    Item getResult();

    void save(RecipeOutput output, ResourceLocation id);

    /** Saves under the result item's id. */
    default void save(RecipeOutput output) {
        save(output, BuiltInRegistries.ITEM.getKey(getResult()));
    }

    default void save(RecipeOutput output, String id) {
        save(output, ResourceLocation.parse(id));
    }
}
