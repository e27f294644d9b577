// Stand-in for Minecraft 1.21.1's RecipeType: only the members this mod calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
