/*
 * Drives one shared game through typed input lines and checks the mod's HUD layers in the text
 * that describeHud returns. The checks cover the crosshair and reload ring, scope aiming, the
 * editor, the kill feed, the flash, broadcasts and the competitive tab. Every test uses the same
 * player and world, so tests that change state wait it out or undo it at the end.
 */
package dice.ava.client.renderer;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.item.AVAItems;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The mod's HUD layers, read through the launcher's hud line.
 */
class AVAOverlaysTest {
    @TempDir
    static Path dir;
    /**
     * Started once in start and shared by every test, so inventory, teams and config left by one
     * test are seen by the next.
     */
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        // A stone floor around the origin keeps the player standing at y 64 for every test.
        input("/fill -16 63 -16 16 63 16 minecraft:stone", "/tp 0 64 0 0 0");
    }

    private static void input(String... lines) {
        // Each line is run with a tick as its per-tick callback, so waits and held inputs advance
        // the game.
        for (String line : lines)
            game.input(line, game::tick);
    }

    /** Puts a loaded stack of the item in the selected slot, drawn. */
    private static void hold(Item item) {
        ItemStack stack = new ItemStack(item);
        // A nonzero ammo count makes the gun count as loaded, so a click fires at once instead of
        // starting a reload.
        stack.set(AVADataComponents.TAG_ITEM_AMMO, 30);
        game.player.getInventory().setItem(game.player.getInventory().selected, stack);
        // Thirty ticks let the draw finish before the test reads the HUD.
        input("wait 30");
    }

    /** Where the crosshair's left line starts; its colour is the config's (40, 245, 15) read as 0-255 (slip 12). */
    private static int crosshairLeft() {
        // find keeps the first one-pixel-high shape in the crosshair colour, and group 1 is its x,
        // which may be negative.
        Matcher line = Pattern.compile("shape (-?\\d+) \\d+ \\d+x1 #ff28f50f").matcher(game.describeHud());
        assertTrue(line.find(), game.describeHud());
        return Integer.parseInt(line.group(1));
    }

    @Test
    void aGunShowsTheModsCrosshairWiderAfterABurstAndTheReloadRing() {
        hold(AVAItems.M4A1.get());
        String hud = game.describeHud();
        assertTrue(hud.contains("layer ava:crosshair") && !hud.contains("minecraft:hud/crosshair"), hud);
        // This is the resting x; a smaller x later means the left line has moved out, so the
        // crosshair is wider.
        int rest = crosshairLeft();
        input("mouse left 10");
        assertTrue(crosshairLeft() < rest, game.describeHud());
        input("wait 40");
        // After 40 quiet ticks the spread is expected to have fully recovered to exactly the
        // resting x.
        assertEquals(rest, crosshairLeft());
        input("/give @s ava:regular_rifle_magazine", "key R", "wait 15");
        // Fifteen ticks into the reload the ring's colour must be among the drawn shapes.
        assertTrue(game.describeHud().contains("#bf96c8c8"), game.describeHud());
        // Lets the reload finish, so that the next test starts with an idle gun.
        input("wait 60");
    }

    @Test
    void aimingAScopeHidesTheListedLayersAndNarrowsTheView() {
        hold(AVAItems.K1A1.get());
        input("mouse right", "wait 5");
        String hud = game.describeHud();
        assertTrue(hud.contains("texture ava:textures/overlay/scope_x2.png"), hud);
        assertFalse(hud.contains("minecraft:hud/hotbar") || hud.contains("minecraft:hud/heart") || hud.contains("layer ava:crosshair"), hud);
        // Scoped, the FOV is half the default 70, so 35 within 0.01.
        assertEquals(70 * 0.5F, game.minecraft.gameRenderer.getFov(), 0.01F);
        // A second right click leaves the scope and restores the full FOV and the hidden layers.
        input("mouse right", "wait 5");
        assertEquals(70, game.minecraft.gameRenderer.getFov(), 0.01F);
        assertTrue(game.describeHud().contains("minecraft:hud/hotbar"));
    }

    @Test
    void anOpenEditorHidesEveryLayer() {
        hold(AVAItems.FIELD_KNIFE.get());
        input("key K", "wait 2");
        // describeHud returns this exact sentence when no layer was drawn at all.
        assertEquals("the HUD drew nothing", game.describeHud());
        // Escape closes the editor so that later tests see the HUD again.
        input("key ESCAPE", "wait 1");
    }

    @Test
    void aKillShowsItsFeedRowAndKillMark() {
        hold(AVAItems.M4A1.get());
        // The zombie stands four blocks ahead of a player facing yaw 0, inside the 20 ticks of
        // fire.
        input("/summon minecraft:zombie 0 64 4", "mouse left 20", "wait 2");
        String hud = game.describeHud();
        assertTrue(hud.contains("text \"Zombie\"") && hud.contains("text \"" + game.player.getDisplayName().getString() + "\""), hud);
        // The (?s) flag lets .* cross lines, so the item line for the M4A1 may appear anywhere in
        // the text.
        assertTrue(hud.matches("(?s).*item ava:m4a1 x1 \\d+ 13\n.*"), hud);
        assertTrue(game.describeLevel().contains("kill_mark"), game.describeLevel());
    }

    @Test
    void aSeenFlashWhitesOutTheScreenForItsDuration() {
        // A stone wall three blocks ahead, four blocks high, stays up for the flash and is removed
        // at the end.
        input("/fill -3 64 3 3 67 3 minecraft:stone");
        hold(AVAItems.M116A1.get());
        input("wait 10", "mouse left", "wait 60");
        // A white shape from 0,0 covering 854x480 fills the whole described screen.
        assertTrue(game.describeHud().contains("shape 0 0 854x480 #ffffffff"), game.describeHud());
        input("wait 200", "/fill -3 64 3 3 67 3 minecraft:air");
        // Once the effect has run out, the whole ava:overlay layer is no longer drawn.
        assertFalse(game.describeHud().contains("layer ava:overlay"), game.describeHud());
    }

    @Test
    void aBroadcastShowsForItsDurationThenGoes() {
        // The text is given a 20-tick duration, so after waiting 21 more ticks it must be gone.
        input("/ava broadcast string 20 hello", "wait 1");
        assertTrue(game.describeHud().contains("text \"hello\""), game.describeHud());
        input("wait 21");
        assertFalse(game.describeHud().contains("hello"), game.describeHud());
    }

    @Test
    void competitiveTabShowsBothTeamsAndTheMapWithTeamSpawnsAndTheModeItsScoreAndTime() {
        input("/team add eu", "/team add nrf", "/team join eu", "/team modify eu color green", "/ava teamspawn add eu 10 64 -5 90 0 3",
                "/ava serverConfig gameSetup competitiveMode true", "key TAB 2");
        String hud = game.describeHud();
        assertTrue(hud.contains("text \"eu\"") && hud.contains("text \"nrf\"") && hud.contains("text \"" + game.player.getScoreboardName() + "\""), hud);
        // The map around the spawns shows eu's spawn as a square of its colour.
        assertTrue(hud.contains("shape 207 233 25x25 #3f55ff55"), hud);
        input("/scoreboard objectives add timer dummy", "/scoreboard players set match timer 300", "/ava gameMode start annihilation 10 match timer 0", "wait 1");
        // The timer score of 300 seconds shows as 5:00, followed by eu's score of 0.
        assertTrue(game.describeHud().matches("(?s).*layer ava:gamemode\ntext \"5:00\" \\d+ 5\ntext \"eu 0\".*"), game.describeHud());
        // Stops the mode and turns competitive mode off again, since later tests share this game.
        input("/ava gameMode stop", "/ava serverConfig gameSetup competitiveMode false");
    }
}
