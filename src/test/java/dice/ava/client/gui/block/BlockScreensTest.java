/*
 * Drives the table screens through the client's input lines. open sets the named table two blocks
 * ahead at eye height, teleports the player to face it, right-clicks, and waits a tick. click
 * moves the cursor and left-clicks. describeScreen's text lists the widgets, items and texts with
 * their positions, and the assertions search it. Expected recipes come from ModRecipeHelper by
 * category, so they follow the loaded recipe data. count and giveIngredients read and fill the one
 * shared player's inventory, so most tests clear it first, and server settings changed by a test
 * are set back at its end.
 */
package dice.ava.client.gui.block;

import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModRecipeHelper;
import api.dice.game.common.recipe.ModRecipeHolder;
import api.dice.game.common.recipe.ModSimpleRecipe;

import dice.ava.block.container.GunTableContainer;
import dice.ava.config.AVAClientConfig;
import dice.ava.game.competitive.CompetitiveModeClient;
import dice.ava.game.player.AVAEquipmentSlot;
import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.recipe.AVARecipeTypes;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The tables' screens as the example host opens and clicks them: the table ahead, `mouse right`
 * opens its screen, `cursor` and `mouse left` click in it, and `screen` shows what it drew. At
 * the host's GUI size of 854x480 the gun crafting screen's corner is at 303 130, the builder's at
 * 312 130.
 */
class BlockScreensTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        // The floor at y 63 gives the player, teleported to y 64, ground to stand on.
        game.command("/fill -8 63 -8 8 63 8 minecraft:stone");
    }

    private static void input(String... lines) {
        for (String line : lines)
            game.input(line, game::tick);
    }

    private static String open(String table) {
        // Escape closes any screen left open. Yaw 0 faces +Z, so the table at z 2 and y 65 is
        // straight ahead of eyes at y 64 plus eye height, and the wait lets the screen open before
        // it is described.
        input("key ESCAPE", "/setblock 0 65 2 " + table, "/tp 0 64 0 0 0", "mouse right", "wait 1");
        return game.describeScreen();
    }

    private static String click(int x, int y) {
        // The wait after the click lets the result of the click reach the screen before it is
        // described.
        input("cursor " + x + " " + y, "mouse left", "wait 1");
        return game.describeScreen();
    }

    private static ModRecipeHolder<ModSimpleRecipe> recipe(String category, int index) {
        // index picks from the category's recipes in the order ModRecipeHelper returns them.
        return ModRecipeHelper.getSimpleRecipeHolders(game.server.overworld(), AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), category).get(index);
    }

    /**
     * Adds the first listed stack of every ingredient, repeated times times.
     */
    private static void giveIngredients(ModSimpleRecipe recipe, int times) {
        for (CountedIngredient ingredient : recipe.ingredients())
            for (int i = 0; i < times; i++)
                game.player.getInventory().add(ingredient.stacks().getFirst());
    }

    /**
     * Sums the item over every slot the inventory reports, so stacks split across slots all count.
     */
    private static int count(Item item) {
        int count = 0;
        for (int slot = 0; slot < game.player.getInventory().getContainerSize(); slot++)
            if (game.player.getInventory().getItem(slot).is(item))
                count += game.player.getInventory().getItem(slot).getCount();
        return count;
    }

    private static List<String> chat() {
        // Keeps only messages beginning with ava., dropping command feedback.
        return game.takeMessages().stream().filter(message -> message.startsWith("ava.")).toList();
    }

    @Test
    void gunCraftingTableShowsACategorysRecipeAndCraftsItOnlyWithItsIngredients() {
        game.player.getInventory().clearContent();
        String screen = open("ava:gun_crafting_table");
        assertTrue(screen.startsWith("screen " + GunCraftingGUI.class.getName()), screen);
        assertTrue(screen.contains("item ava:scar_l x1 340 142"), "the rifleman tab");
        // The rifleman tab, then its second recipe: the result and its first ingredient show.
        click(340, 142);
        // The first click opens the rifleman tab; this one picks its second recipe, which matches
        // recipe("rifleman", 1).
        screen = click(338, 213);
        ModRecipeHolder<ModSimpleRecipe> holder = recipe("rifleman", 1);
        CountedIngredient first = holder.recipe().ingredients().getFirst();
        assertTrue(screen.contains("item " + BuiltInRegistries.ITEM.getKey(holder.item()) + " x1 452 143"), screen);
        assertTrue(screen.contains("item " + BuiltInRegistries.ITEM.getKey(first.stacks().getFirst().getItem()) + " x" + first.count() + " 450 167"), screen);

        // Without the ingredients the craft button is inactive and a click crafts nothing.
        assertTrue(click(520, 158).contains("widget \"\" 517 155 22x9 inactive"));
        assertEquals(0, count(holder.item()));
        giveIngredients(holder.recipe(), 1);
        // The wait lets the screen see the new items before the button is checked again.
        input("wait 1");
        assertTrue(game.describeScreen().contains("widget \"\" 517 155 22x9 active"));
        click(520, 158);
        assertEquals(1, count(holder.item()));
    }

    @Test
    void gunTablesModifyAndPaintTheGunClickedIntoTheirSlot() {
        // The screens are those ClientModEventBus registers at the client's start.
        game.player.getInventory().clearContent();
        // Four ingots match the heavy barrel's price, shown at 453 148.
        input("/give @s ava:m4a1", "/give @s minecraft:iron_ingot 4");
        assertTrue(open("ava:gun_modifying_table").startsWith("screen " + GunModifyingGUI.class.getName()));
        // The corner is at 339 129: the first hotbar slot, then the table's slot.
        click(350, 330);
        String screen = click(350, 150);
        assertTrue(screen.contains("item ava:m4a1 x1 347 147"), screen);
        assertTrue(screen.contains("widget \"ava.gui.install: ava.gui.attachment.heavy_barrel\" 369 147 80x18 active"), screen);
        assertTrue(screen.contains("item minecraft:iron_ingot x4 453 148"), "its price");

        screen = click(380, 150);
        ItemStack gun = ((GunTableContainer) game.player.containerMenu).handler.getStackInSlot(0);
        // Installing the heavy barrel raises the range by 15% and spends all four ingots.
        assertEquals(((AVAGunItem) gun.getItem()).getRange(gun, false) * 1.15F, ((AVAGunItem) gun.getItem()).getRange(gun, true), 1e-4);
        assertEquals(0, count(Items.IRON_INGOT));
        assertTrue(screen.contains("widget \"ava.gui.uninstall: ava.gui.attachment.heavy_barrel\" 369 147 80x18 active"), screen);
        // A second click uninstalls it, and the gun's range with attachments falls back to its
        // base range.
        click(380, 150);
        assertEquals(((AVAGunItem) gun.getItem()).getRange(gun, false), ((AVAGunItem) gun.getItem()).getRange(game.player.containerMenu.getSlot(0).getItem(), true));

        // Closed, the gun comes back; on the colouring table its skins show, and the Xplorer's paints buy it.
        input("key ESCAPE", "/give @s minecraft:emerald 35", "/give @s minecraft:iron_ingot 20", "/give @s ava:acetone_solution");
        assertEquals(1, count(AVAItems.M4A1.get()));
        assertTrue(open("ava:gun_colouring_table").startsWith("screen " + GunPaintingGUI.class.getName()));
        click(350, 330);
        screen = click(350, 150);
        assertTrue(screen.contains("widget \"" + AVAItems.M4A1_XPLORER.get().getDescriptionId() + "\" 369 147 80x18 active"), screen);
        click(380, 150);
        assertTrue(game.player.containerMenu.getSlot(0).getItem().is(AVAItems.M4A1_XPLORER.get()));
        // The Xplorer skin spends all 35 emeralds.
        assertEquals(0, count(Items.EMERALD));
    }

    @Test
    void buildersTableCraftsUpToTheCountItsIngredientsAllow() {
        game.player.getInventory().clearContent();
        String screen = open("ava:builders_table");
        assertTrue(screen.contains("text \"1/1\""), "one page of the builder recipes");
        assertTrue(click(519, 311).contains("text \"1/1\""), "the page down button stays on the one page");
        ModRecipeHolder<ModSimpleRecipe> holder = recipe("builder", 0);
        int made = holder.recipe().getResultStack().getCount();
        // Selects the first builder recipe, the one holder names.
        click(326, 140);
        giveIngredients(holder.recipe(), 3);
        input("wait 1");
        // x10 with ingredients for three makes three; then x1 with none left makes nothing.
        click(519, 254);
        assertEquals(3 * made, count(holder.item()));
        // The x1 button with nothing left makes nothing; with two sets given, it makes one and
        // leaves one set.
        click(519, 243);
        assertEquals(3 * made, count(holder.item()));
        giveIngredients(holder.recipe(), 2);
        input("wait 1");
        click(519, 243);
        assertEquals(4 * made, count(holder.item()));
    }

    @Test
    void masteryTableLetsAGunChooseItsMasteryThenShowsItsProgress() {
        game.player.getInventory().clearContent();
        // Without a gun in hand, no screen opens and not_holding_gun is sent instead.
        assertEquals("no screen", open("ava:mastery_table"));
        assertEquals(List.of("ava.chat.not_holding_gun"), chat());

        input("/give @s ava:m4a1");
        assertTrue(open("ava:mastery_table").startsWith("screen " + MasteryLockGUI.class.getName()));
        // The third button, sniper.
        assertEquals("no screen", click(427, 278));
        assertEquals("sniper", GunMasteryManager.ofUnsafe(game.player.getMainHandItem()).mastery.getName());
        String screen = open("ava:mastery_table");
        assertTrue(screen.contains("text \"ava.mastery.sniper\""), screen);
        assertTrue(screen.contains("ava.gui.mastery.level: 0, 5"), screen);
        assertTrue(screen.contains("ava.gui.mastery.progress: ava.gui.mastery.task.headshot, 0, 5"), screen);

        input("/ava serverConfig items disableMasterySystem true");
        // Drops the feedback from the config command before the chat check.
        game.takeMessages();
        assertEquals("no screen", open("ava:mastery_table"));
        assertEquals(List.of("ava.chat.mastery_disabled"), chat());
        // Set back because the server is shared with the other tests.
        input("/ava serverConfig items disableMasterySystem false");
    }

    @Test
    void presetTableSetsTheWeaponThePresetKeyThenGives() {
        // pistol is the last registered item the secondary slot accepts.
        Item pistol = BuiltInRegistries.ITEM.stream().filter(AVAEquipmentSlot.SECONDARY::test).toList().getLast();
        assertTrue(open("ava:preset_table").startsWith("screen " + PresetGUI.class.getName()));
        // The second preset, its secondary weapon, then the category's weapons.
        click(369, 150);
        String screen = click(366, 179);
        int index = BuiltInRegistries.ITEM.stream().filter(AVAEquipmentSlot.SECONDARY::test).toList().size() - 1;
        // index is pistol's position among those items; at 10 per row and 18 pixels apart, it
        // lands at column index % 10 and row index / 10.
        click(338 + 18 * (index % 10), 207 + 18 * (index / 10));
        // PRESETS[1] is the second preset, the one clicked.
        assertEquals(BuiltInRegistries.ITEM.getKey(pistol).toString(), CompetitiveModeClient.PRESETS[1].getString("secondary"), screen);

        // The team and competitive mode are set up before the preset hotkey is pressed.
        input("key ESCAPE", "/team add eu", "/team join eu", "/ava serverConfig gameSetup competitiveMode true");
        AVAClientConfig.ENABLE_PRESET_HOTKEY.set(true);
        game.player.getInventory().clearContent();
        input("key F7", "wait 1");
        // F7 gives the preset's weapons, so one pistol arrives in the cleared inventory.
        assertEquals(1, count(pistol));
        input("/ava serverConfig gameSetup competitiveMode false");
    }
}
