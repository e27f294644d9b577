/*
 * Checks the competitive-mode keys on one client game shared by all tests. start puts the player
 * in team eu and turns competitive mode on. press holds a key for one tick and releases it for the
 * next, so each press costs two ticks and is seen both down and up. Each test clears the inventory
 * and then puts in exactly the items it needs. Config values set here are static and are not
 * restored, so the preset hotkey stays enabled after its test.
 */
package dice.ava.game.competitive;

import dice.ava.config.AVAClientConfig;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The competitive-mode keys: the weapon category keys and the preset keys. The player is in team
 * "eu", competitive mode is on.
 */
class CompetitiveModeClientTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        game.command("/team add eu");
        game.command("/team join eu");
        // Set directly on the config, not through a command.
        AVAServerConfig.COMPETITIVE_MODE.set(true);
    }

    private static void press(int key) {
        // The key is set on the window, so it takes the same path as a real key press.
        game.minecraft.getWindow().setKey(key, true);
        game.tick();
        game.minecraft.getWindow().setKey(key, false);
        game.tick();
    }

    private static Item held() {
        return game.player.getMainHandItem().getItem();
    }

    @Test
    void categoryKeysTakeTheCategorysWeaponsInTurn() {
        Inventory inventory = game.player.getInventory();
        inventory.clearContent();
        // The pistol sits in slot 0 and the two rifles in slots 5 and 6, so key 1 cannot reach
        // them through its own hotbar slot.
        inventory.setItem(0, new ItemStack(AVAItems.GLOCK.get()));
        inventory.setItem(5, new ItemStack(AVAItems.M4A1.get()));
        inventory.setItem(6, new ItemStack(AVAItems.MK18.get()));
        // One tick passes after filling the inventory, before the first key press.
        game.tick();
        press(GLFW.GLFW_KEY_1);
        // The first press of key 1 takes the rifle in the lower slot, 5.
        assertSame(AVAItems.M4A1.get(), held());
        press(GLFW.GLFW_KEY_1);
        // A second press moves on to the next rifle, in slot 6.
        assertSame(AVAItems.MK18.get(), held());
        press(GLFW.GLFW_KEY_2);
        // Key 2 takes the pistol in slot 0.
        assertSame(AVAItems.GLOCK.get(), held());
        // The key no longer selects its hotbar slot.
        assertEquals(0, inventory.selected);
    }

    @Test
    void theParachuteKeyOpensACarriedParachuteInTheAir() {
        game.player.getInventory().clearContent();
        game.player.getInventory().setItem(8, new ItemStack(AVAItems.PARACHUTE.get()));
        // y 100 is high above the ground, so the player is in the air.
        game.player.moveTo(0.5, 100, 0.5, 0, 0);
        game.player.setOnGround(false);
        game.tick();
        press(GLFW.GLFW_KEY_SPACE);
        assertTrue(AVAPlayerData.player(game.player).isUsingParachute());
        // Opening the parachute takes it out of slot 8.
        assertTrue(game.player.getInventory().getItem(8).isEmpty());
    }

    @Test
    void presetKeyGivesThePresetsLoadoutWithArmour() {
        // The hotkey is off unless this is set, so F6 would do nothing.
        AVAClientConfig.ENABLE_PRESET_HOTKEY.set(true);
        game.player.getInventory().clearContent();
        press(GLFW.GLFW_KEY_F6);
        // Each item is looked up by its kind, with the count of a new one-item stack.
        for (Item item : new Item[]{AVAItems.M4A1.get(), AVAItems.SW1911_COLT.get(), AVAItems.FIELD_KNIFE.get(), AVAItems.M67.get()})
            assertTrue(game.player.getInventory().contains(new ItemStack(item)), item.toString());
        assertSame(AVAItems.EU_STANDARD_KEVLAR.get(), game.player.getItemBySlot(EquipmentSlot.CHEST).getItem());
        // Its guns come loaded, with a reserve.
        ItemStack m4a1 = game.player.getInventory().items.stream().filter(stack -> stack.is(AVAItems.M4A1.get())).findFirst().orElseThrow();
        assertEquals(30, m4a1.get(AVADataComponents.TAG_ITEM_AMMO));
        // 90 reserve rounds, three times the 30 in the magazine.
        assertEquals(90, m4a1.get(AVADataComponents.TAG_ITEM_INNER_CAPACITY));
    }
}
