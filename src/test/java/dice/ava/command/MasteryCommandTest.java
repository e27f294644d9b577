/*
 * Checks that setting a gun's mastery acts on the stack in the main hand: with an empty hand it
 * returns 0 and sends the invalid message, and with a gun it stores the mastery and level.
 */
package dice.ava.command;

import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MasteryCommandTest {

    @TempDir
    Path dir;

    @Test
    void setsTheMasteryOfTheHeldGunAndRefusesAnEmptyHand() {
        StandInLauncher game = StandInLauncher.start(dir);
        // With nothing in hand the command returns 0 and sends a message that holds the invalid
        // key.
        assertEquals(0, game.command("/ava mastery set sniper 3"));
        assertTrue(game.takeMessages().stream().anyMatch(message -> message.contains("ava.mastery.invalid")));

        game.player.setMainHandItem(new ItemStack(AVAItems.M4A1.get()));
        // With a gun in hand the command returns the level it set.
        assertEquals(3, game.command("/ava mastery set sniper 3"));
        GunMasteryManager manager = GunMasteryManager.ofUnsafe(game.player.getMainHandItem());
        assertEquals(GunMasteryManager.Mastery.SNIPER, manager.mastery);
        assertEquals(3, manager.masteryLevel);
    }
}
