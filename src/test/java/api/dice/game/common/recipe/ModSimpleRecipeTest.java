/*
 * Checks ModSimpleRecipe against a live server player. A recipe must round-trip through its JSON
 * codec and its network stream codec, and a recipe with no ingredients must fail to parse. matches
 * must total each counted ingredient over all inventory slots, and assemble must take those counts
 * out, leaving crafting remainders where used items were. The launcher starts once for the class.
 * Before each test, the shared player's inventory is emptied and creative instabuild is turned
 * off, because one test turns instabuild on and every craft reads the real inventory.
 */
package api.dice.game.common.recipe;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import dice.ava.item.DamageableRemainderItem;
import dice.ava.recipe.AVARecipeTypes;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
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
    /**
     * Instance fields, set again before each test from the one shared player.
     */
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
        // Clears every slot the inventory reports, not just the main grid, so no earlier test's
        // items can count toward a match.
        for (int i = 0; i < inventory.getContainerSize(); i++)
            inventory.setItem(i, ItemStack.EMPTY);
        // Reset here because matchesCountsGatheredAcrossSlots turns instabuild on, and the player
        // outlives that test.
        player.getAbilities().instabuild = false;
    }

    private ItemStack craft(ModSimpleRecipe recipe) {
        // One input is built from the inventory as it is now and passed to both matches and
        // assemble; the match is asserted first, so a missing ingredient fails the test at that
        // point.
        ModPlayerRecipeInput input = ModPlayerRecipeInput.of(player);
        assertTrue(recipe.matches(input, player.level()));
        return recipe.assemble(input, RegistryAccess.EMPTY);
    }

    @Test
    void decodesAndEncodesJsonThroughItsCodecsAndTheNetwork() {
        // Two counted ingredients, one naming an item and one naming a tag, and a result stack of
        // two iron ingots.
        String json = "{\"type\":\"ava:ava_simple_recipe\",\"category\":\"misc\",\"ingredients\":[{\"ingredient\":{\"item\":\"minecraft:stick\"},\"count\":3},"
                + "{\"ingredient\":{\"tag\":\"c:ingots/iron\"},\"count\":1}],\"master\":{\"id\":\"minecraft:iron_ingot\",\"count\":2},\"description\":\"two ingots\"}";
        Codec<ModSimpleRecipe> codec = ModSimpleRecipe.Serializer.CODEC.codec();
        ModSimpleRecipe recipe = codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow();
        assertEquals(AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), recipe.getType());
        assertEquals(ModSimpleRecipe.Serializer.INSTANCE, BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse("ava:ava_simple_recipe")));
        assertEquals(2, recipe.getResultStack().getCount());
        // Encoding must give back the same JSON tree, so every field, category and description
        // included, survives the round trip and nothing extra is written.
        assertEquals(JsonParser.parseString(json), codec.encodeStart(JsonOps.INSTANCE, recipe).getOrThrow());

        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        ModSimpleRecipe.Serializer.INSTANCE.streamCodec().encode(buffer, recipe);
        ModSimpleRecipe sent = ModSimpleRecipe.Serializer.INSTANCE.streamCodec().decode(buffer);
        assertEquals(recipe.ingredients().get(0).toString(), sent.ingredients().get(0).toString());
        // The decoded copy must keep its type, category, description and result stack after the
        // trip through the buffer.
        assertEquals(List.of(recipe.getType(), "misc", "two ingots", "2 minecraft:iron_ingot"), List.of(sent.getType(), sent.getCategory(), sent.getDescription(), sent.getResultStack().toString()));

        // The greedy pattern runs from the first [ to the last ], so the whole ingredients array
        // becomes [], and a recipe with no ingredients must fail to parse.
        String noIngredients = json.replaceAll("\\[.*]", "[]");
        assertTrue(codec.parse(JsonOps.INSTANCE, JsonParser.parseString(noIngredients)).isError());
    }

    @Test
    void matchesCountsGatheredAcrossSlots() {
        ModSimpleRecipe recipe = ModSimpleRecipe.simple(null, "misc", new ItemStack(Items.IRON_INGOT), counted(Items.STICK, 3));
        inventory.setItem(0, new ItemStack(Items.STICK, 2));
        assertFalse(recipe.matches(ModPlayerRecipeInput.of(player), player.level()));
        // A counted ingredient tested against a single stack needs that stack alone to hold the
        // count: 2 sticks fail a count of 3.
        assertFalse(counted(Items.STICK, 3).test(inventory.getItem(0)));

        // Slot 5 brings the total to 2 + 2 = 4, enough for the 3 the recipe needs.
        inventory.setItem(5, new ItemStack(Items.STICK, 2));
        assertEquals(new ItemStack(Items.IRON_INGOT).toString(), craft(recipe).toString());
        // Two of the first slot and one of the second are taken.
        assertTrue(inventory.getItem(0).isEmpty());
        // Slot 0 is drained before slot 5 is touched, leaving 4 - 3 = 1 stick, all of it in slot
        // 5.
        assertEquals(1, inventory.getItem(5).getCount());

        // Now no sticks are left anywhere, yet with instabuild on, craft still matches and returns
        // the ingot.
        player.getAbilities().instabuild = true;
        inventory.setItem(5, ItemStack.EMPTY);
        assertEquals(Items.IRON_INGOT, craft(recipe).getItem());
    }

    @Test
    void laterIngredientsTakeFromWhatEarlierOnesLeft() {
        // Both ingredients name sticks: 2 sticks cover the first but leave none for the second, so
        // there is no match.
        ModSimpleRecipe recipe = ModSimpleRecipe.simple(null, "misc", new ItemStack(Items.IRON_INGOT), counted(Items.STICK, 2), counted(Items.STICK, 1));
        inventory.setItem(0, new ItemStack(Items.STICK, 2));
        assertFalse(recipe.matches(ModPlayerRecipeInput.of(player), player.level()));
        inventory.setItem(0, new ItemStack(Items.STICK, 4));
        craft(recipe);
        // With 4 sticks, 2 go to the first ingredient and 1 to the second, leaving 1.
        assertEquals(1, inventory.getItem(0).getCount());
    }

    @Test
    void aToolComesBackAsADamagedCopy() {
        // Durability 3 gives the tool room to take damage; its remainder is a copy with one point
        // of damage, and the stack passed in stays at 0.
        DamageableRemainderItem tool = new DamageableRemainderItem(new Item.Properties().durability(3));
        ItemStack stack = new ItemStack(tool);
        assertEquals(1, tool.getCraftingRemainingItem(stack).getDamageValue());
        assertEquals(0, stack.getDamageValue());

        inventory.setItem(0, stack);
        craft(ModSimpleRecipe.simple(null, "misc", new ItemStack(Items.IRON_INGOT), counted(tool, 1)));
        // After the craft, slot 0 holds the damaged copy instead of being emptied.
        assertEquals(1, inventory.getItem(0).getDamageValue());
    }

    @Test
    void aRemainderCountsAndReplacesOnlyWhatWasUsed() {
        // The recipe uses a single milk bucket, so only the slot it came from gets the empty
        // bucket back, while slot 1 keeps its milk.
        ModSimpleRecipe recipe = ModSimpleRecipe.simple(null, "misc", new ItemStack(Items.IRON_INGOT), counted(Items.MILK_BUCKET, 1));
        inventory.setItem(0, new ItemStack(Items.MILK_BUCKET));
        inventory.setItem(1, new ItemStack(Items.MILK_BUCKET));
        craft(recipe);
        assertEquals(Items.BUCKET, inventory.getItem(0).getItem());
        assertEquals(Items.MILK_BUCKET, inventory.getItem(1).getItem());
    }
}
