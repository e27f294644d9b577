/*
 * Checks the recipes the game loads from the data run, through the server's RecipeManager, in a
 * game started once. recipe looks up a recipe by its ava id and throws when the recipe is missing.
 * give empties the player's inventory and fills it with the given stacks, so each check starts
 * from a known inventory. The first test crafts from the player's inventory; the second reads the
 * fields of the loaded recipes.
 */
package dice.ava.datagen.data;

import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModPlayerRecipeInput;
import api.dice.game.common.recipe.ModSimpleRecipe;

import dice.ava.item.AVAItems;
import dice.ava.recipe.AVARecipeTypes;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AVARecipeDataProviderTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;
    static RecipeManager recipes;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        recipes = game.server.getRecipeManager();
    }

    private static Recipe<?> recipe(String path) {
        // orElseThrow makes a missing recipe fail the test at once with NoSuchElementException.
        return recipes.byKey(ResourceLocation.fromNamespaceAndPath("ava", path)).orElseThrow().value();
    }

    private static void give(Inventory inventory, ItemStack... stacks) {
        // Clearing first means no stacks left by an earlier give or craft count toward a match.
        inventory.clearContent();
        for (ItemStack stack : stacks)
            inventory.add(stack);
    }

    @Test
    void aLoadedRecipeCraftsFromAnInventoryThatHoldsItsIngredients() {
        ServerPlayer player = game.player;
        ModSimpleRecipe m4a1 = (ModSimpleRecipe) recipe("m4a1");
        assertTrue(recipes.getAllRecipesFor(AVARecipeTypes.AVA_SIMPLE_RECIPE.type()).size() > 100);
        // 30 hardened iron (c:ingots/work_hardened_iron), 14 silicon, 16 plastic and a lens, the
        // iron in two stacks.
        give(player.getInventory(), new ItemStack(AVAItems.WORK_HARDENED_IRON.get(), 20), new ItemStack(AVAItems.WORK_HARDENED_IRON.get(), 10),
                new ItemStack(AVAItems.SILICON.get(), 14), new ItemStack(AVAItems.PLASTIC.get(), 16), new ItemStack(AVAItems.LENS.get()));
        // The stacks of 20 and 10 iron add up to the 30 the recipe asks for, so one count may be
        // gathered from several stacks.
        assertTrue(m4a1.matches(ModPlayerRecipeInput.of(player), player.level()));
        assertEquals(AVAItems.M4A1.get(), m4a1.assemble(ModPlayerRecipeInput.of(player), null).getItem());
        // assemble takes the ingredients out of the inventory, so after crafting every slot is
        // empty.
        assertTrue(player.getInventory().items.stream().allMatch(ItemStack::isEmpty));

        give(player.getInventory(), new ItemStack(AVAItems.WORK_HARDENED_IRON.get(), 29),
                new ItemStack(AVAItems.SILICON.get(), 14), new ItemStack(AVAItems.PLASTIC.get(), 16), new ItemStack(AVAItems.LENS.get()));
        // With one iron short, 29 of 30, the recipe no longer matches.
        assertFalse(m4a1.matches(ModPlayerRecipeInput.of(player), player.level()));
    }

    @Test
    void recipesKeepTheirCountedIngredientsCategoryAndDescriptionAsLoaded() {
        ModSimpleRecipe m4a1 = (ModSimpleRecipe) recipe("m4a1");
        assertEquals("rifleman", m4a1.getCategory());
        assertEquals(List.of(30, 14, 16, 1), m4a1.ingredients().stream().map(CountedIngredient::count).toList());

        // The toxic smoke grenade: 3 spider eyes once, and a fuse like the other grenades.
        ModSimpleRecipe toxic = (ModSimpleRecipe) recipe("m18_toxic");
        assertEquals("ava.gui.description.toxic_smoke", toxic.getDescription());
        assertEquals(List.of(3, 1, 1, 1), toxic.ingredients().stream().map(CountedIngredient::count).toList());
        // The third ingredient, at index 2, is the fuse.
        assertTrue(toxic.ingredients().get(2).test(new ItemStack(AVAItems.FUSE.get())));

        // Leather smelts to plastic under ava:plastic; vanilla-format recipes keep their own type.
        assertEquals(RecipeType.SMELTING, recipe("plastic").getType());
        assertEquals(AVAItems.PLASTIC.get(), recipe("plastic").getResultItem(null).getItem());
        assertEquals(RecipeType.CRAFTING, recipe("gun_crafting_table").getType());
    }
}
