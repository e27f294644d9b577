package api.dice.game.common.recipe;

import java.nio.file.Path;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static api.dice.game.common.recipe.CountedIngredient.counted;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModSimpleRecipeTest {

    @TempDir
    static Path dir;
    static StandInLauncher game;
    ServerPlayer player;
    Inventory inventory;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
    }

    @BeforeEach
    void emptyInventory() {
        player = game.player;
        inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++)
            inventory.setItem(i, ItemStack.EMPTY);
        player.getAbilities().instabuild = false;
    }

    private ItemStack craft(ModSimpleRecipe recipe) {
        ModPlayerRecipeInput input = ModPlayerRecipeInput.of(player);
        assertTrue(recipe.matches(input, player.level()));
        return recipe.assemble(input, RegistryAccess.EMPTY);
    }

    @Test
    void matchesCountsGatheredAcrossSlots() {
        ModSimpleRecipe recipe = ModSimpleRecipe.simple(null, "misc", new ItemStack(Items.IRON_INGOT), counted(Items.STICK, 3));
        inventory.setItem(0, new ItemStack(Items.STICK, 2));
        assertFalse(recipe.matches(ModPlayerRecipeInput.of(player), player.level()));
        assertFalse(counted(Items.STICK, 3).test(inventory.getItem(0)));

        inventory.setItem(5, new ItemStack(Items.STICK, 2));
        assertEquals(new ItemStack(Items.IRON_INGOT).toString(), craft(recipe).toString());
        // Two of the first slot and one of the second are taken.
        assertTrue(inventory.getItem(0).isEmpty());
        assertEquals(1, inventory.getItem(5).getCount());

        player.getAbilities().instabuild = true;
        inventory.setItem(5, ItemStack.EMPTY);
        assertEquals(Items.IRON_INGOT, craft(recipe).getItem());
    }

    @Test
    void laterIngredientsTakeFromWhatEarlierOnesLeft() {
        ModSimpleRecipe recipe = ModSimpleRecipe.simple(null, "misc", new ItemStack(Items.IRON_INGOT), counted(Items.STICK, 2), counted(Items.STICK, 1));
        inventory.setItem(0, new ItemStack(Items.STICK, 4));
        craft(recipe);
        assertEquals(1, inventory.getItem(0).getCount());
    }

    @Test
    void aRemainderCountsAndReplacesOnlyWhatWasUsed() {
        ModSimpleRecipe recipe = ModSimpleRecipe.simple(null, "misc", new ItemStack(Items.IRON_INGOT), counted(Items.MILK_BUCKET, 1));
        inventory.setItem(0, new ItemStack(Items.MILK_BUCKET));
        inventory.setItem(1, new ItemStack(Items.MILK_BUCKET));
        craft(recipe);
        assertEquals(Items.BUCKET, inventory.getItem(0).getItem());
        assertEquals(Items.MILK_BUCKET, inventory.getItem(1).getItem());
    }
}
