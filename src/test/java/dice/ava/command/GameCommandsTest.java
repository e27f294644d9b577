/*
 * Checks the give and teleport commands on the player, using the counts they return and the
 * player's resulting hand, position and rotation.
 */
package dice.ava.command;

import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The game's own commands that the example host's runs start with.
 */
class GameCommandsTest {

    @TempDir
    Path dir;

    @Test
    void giveAndTeleportActOnThePlayer() {
        StandInLauncher game = StandInLauncher.start(dir);
        ServerPlayer player = game.player;

        // A give that succeeds returns 1 and puts the gun in the main hand.
        assertEquals(1, game.command("/give @s ava:m4a1"));
        assertTrue(player.getMainHandItem().is(AVAItems.M4A1.get()));
        // An unknown item id makes the command return 0.
        assertEquals(0, game.command("/give @s ava:no_such_item"));

        assertEquals(1, game.command("/tp 0 64 0 90 10"));
        // A target x of 0 lands at 0.5, while y, yaw and pitch are taken exactly as given.
        assertEquals(0.5, player.getX());
        assertEquals(64, player.getY());
        assertEquals(90, player.getYRot());
        assertEquals(10, player.getXRot());
    }
}
