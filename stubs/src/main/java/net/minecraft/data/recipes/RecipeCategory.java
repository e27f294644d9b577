// Stand-in for Minecraft 1.21.1's RecipeCategory: the recipe book tab of a recipe made by data generation; the stand-in has no recipe book.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    DECORATIONS, MISC
}
