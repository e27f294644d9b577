/*
 * Checks that, with the quick-swap hotkey turned on, the Q key toggles the selected hotbar slot
 * between the current slot and the one held just before it.
 */
package dice.ava.client.input;

import dice.ava.config.AVAClientConfig;

import java.nio.file.Path;

import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AVAQuickSwapTest {

    @TempDir
    Path dir;

    @Test
    void theQuickSwapKeyGoesBackToTheSlotHeldBefore() {
        StandInLauncher game = StandInLauncher.start(dir);
        AVAClientConfig.ENABLE_QUICK_SWAP_HOTKEY.set(true);
        game.tick();
        game.input("key 4", game::tick);
        game.tick();
        // Key 4 selects the zero-based slot 3, so slot 0, held from the start, becomes the slot to
        // go back to.
        assertEquals(3, game.player.getInventory().selected);

        game.input("key Q", game::tick);
        game.tick();
        assertEquals(0, game.player.getInventory().selected);
        // The first Q made slot 3 the previous slot, so a second Q returns to it.
        game.input("key Q", game::tick);
        game.tick();
        assertEquals(3, game.player.getInventory().selected);
    }
}
