package dice.ava.status;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.status.GunStatusManager.GunStatus;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The gun jobs the client drives through GunStatusManager, from the keys and buttons of the
 * stand-in window.
 */
class GunStatusManagerTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
    }

    /**
     * Gives the player a new stack of the gun, holding ammo rounds, in the first hotbar slot with
     * nothing else, and ticks until the client has drawn it.
     */
    private static void holding(DeferredItem<Item> gun, int ammo) {
        game.player.getInventory().clearContent();
        // A gun of the same item in the same slot counts as the same gun: let go of the last one.
        GunStatusManager.INSTANCE.clear(game.minecraft.player);
        ItemStack stack = new ItemStack(gun.get());
        stack.set(AVADataComponents.TAG_ITEM_AMMO, ammo);
        game.player.getInventory().setItem(0, stack);
        game.tick(1);
        tickWhile(() -> GunStatusManager.INSTANCE.isActive(GunStatus.DRAW));
    }

    private static void tickWhile(BooleanSupplier condition) {
        for (int i = 0; i < 100 && condition.getAsBoolean(); i++)
            game.tick();
    }

    /** Presses the key or button for one tick. */
    private static void press(int code, boolean mouse) {
        hold(code, mouse, true);
        game.tick(1);
        hold(code, mouse, false);
    }

    private static void hold(int code, boolean mouse, boolean down) {
        if (mouse)
            game.minecraft.getWindow().setMouseButton(code, down);
        else
            game.minecraft.getWindow().setKey(code, down);
    }

    private static ItemStack clientGun() {
        return game.minecraft.player.getMainHandItem();
    }

    private static int ammo() {
        return clientGun().getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0);
    }

    @Test
    void reloadTakesAMagazineAfterTheReloadTime() {
        holding(AVAItems.M4A1, 10);
        press(GLFW.GLFW_KEY_R, false);
        game.tick(60);
        assertEquals(10, ammo(), "no magazine, no reload");

        game.player.getInventory().setItem(1, new ItemStack(AVAItems.REGULAR_RIFLE_MAGAZINE.get()));
        press(GLFW.GLFW_KEY_R, false);
        assertTrue(GunStatusManager.INSTANCE.isActive(GunStatus.RELOAD));
        // The press's tick is the reload's first.
        game.tick(((AVAGunItem) AVAItems.M4A1.get()).getReloadTime(clientGun()) - 2);
        assertEquals(10, ammo());
        game.tick(1);
        assertEquals(30, ammo());
        assertTrue(game.minecraft.player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void rightClickAimsInAfterTheAimTimeAndOutAtOnce() {
        holding(AVAItems.M4A1, 30);
        Player player = game.minecraft.player;
        press(GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
        assertFalse(AVAPlayerData.player(player).isADS());
        game.tick(5);
        assertTrue(AVAPlayerData.player(player).isADS());
        press(GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
        assertFalse(AVAPlayerData.player(player).isADS());

        // Iron sights aim in at once.
        ItemStack pistol = new ItemStack(AVAItems.BERETTA_92FS.get());
        pistol.set(AVADataComponents.TAG_ITEM_AMMO, 15);
        game.player.getInventory().setItem(0, pistol);
        game.tick(20);
        press(GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
        assertTrue(AVAPlayerData.player(player).isADS());
    }

    @Test
    void silencerKeyTogglesTheSilencer() {
        holding(AVAItems.M4A1, 30);
        // The press's tick is the first of the 20.
        press(GLFW.GLFW_KEY_V, false);
        game.tick(18);
        assertFalse(clientGun().getOrDefault(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, false));
        game.tick(1);
        assertTrue(clientGun().getOrDefault(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, false));

        game.tick(1);
        press(GLFW.GLFW_KEY_V, false);
        game.tick(20);
        assertFalse(clientGun().getOrDefault(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, false));
    }

    @Test
    void leftClickFiresASemiAutoGunOnceAndAnAutoGunWhileHeld() {
        holding(AVAItems.BERETTA_92FS, 15);
        hold(GLFW.GLFW_MOUSE_BUTTON_LEFT, true, true);
        game.tick(10);
        assertEquals(14, ammo());
        hold(GLFW.GLFW_MOUSE_BUTTON_LEFT, true, false);
        press(GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        assertEquals(13, ammo());

        holding(AVAItems.M4A1, 30);
        hold(GLFW.GLFW_MOUSE_BUTTON_LEFT, true, true);
        game.tick(10);
        hold(GLFW.GLFW_MOUSE_BUTTON_LEFT, true, false);
        // Ten shots a second: one every other tick.
        assertEquals(25, ammo());
        assertTrue(game.minecraft.player.getXRot() < 0, "recoil turns the view up");
    }

    @Test
    void reloadStepsTellTheServerTheirOwnTimes() {
        // A round-at-a-time gun, empty, with rounds in the inventory: after the draw its reload
        // starts with RELOAD_PRE.
        game.player.getInventory().clearContent();
        game.player.getInventory().setItem(0, new ItemStack(AVAItems.MOSIN_NAGANT.get()));
        game.player.getInventory().setItem(1, new ItemStack(AVAItems.AMMO_SNIPER.get(), 5));
        GunStatusManager.INSTANCE.clear(game.minecraft.player);
        tickWhile(() -> !GunStatusManager.INSTANCE.isActive(GunStatus.RELOAD_PRE));

        NetworkRegistry.runQueuedWork(PacketFlow.SERVERBOUND);
        ItemStack gun = game.player.getMainHandItem();
        assertEquals(((AVAGunItem) gun.getItem()).getPreReloadTime(gun), gun.get(AVADataComponents.TAG_ITEM_PRE_RELOAD));
        assertNull(gun.get(AVADataComponents.TAG_ITEM_RELOAD));

        // The server's changed stack replaces the client's, which goes on with the same gun.
        game.tick(1);
        assertTrue(GunStatusManager.INSTANCE.isActive(GunStatus.RELOAD_PRE));
    }
}
