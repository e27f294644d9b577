/*
 * Checks that the broadcast command reports its duration, puts the text and its duration in the
 * client's world data on the next tick, and accepts both plain strings and translation keys.
 */
package dice.ava.command;

import dice.ava.data_attachment.AVAWorldData;

import java.nio.file.Path;

import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BroadcastTextCommandTest {

    @TempDir
    Path dir;

    @Test
    void broadcastReachesTheClientWithItsDuration() {
        StandInLauncher game = StandInLauncher.start(dir);
        AVAWorldData data = AVAWorldData.get(game.minecraft.level);

        // The command returns the duration it was given.
        assertEquals(60, game.command("/ava broadcast string 60 hello there"));
        game.tick();
        assertEquals("hello there", data.broadcastText.getString());
        // The tick it arrived in counts.
        assertEquals(59, data.broadcastDuration);

        // A 19-tick duration returns 0, unlike the 60 and 40 around it.
        assertEquals(0, game.command("/ava broadcast string 19 short"));
        assertEquals(40, game.command("/ava broadcast key @a 40 ava.broadcast.times_up"));
        game.tick();
        // A key broadcast stores the key itself as the text here.
        assertEquals("ava.broadcast.times_up", data.broadcastText.getString());
        assertEquals(39, data.broadcastDuration);
    }
}
