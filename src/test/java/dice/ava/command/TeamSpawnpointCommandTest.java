/*
 * Runs the /ava teamspawn subcommands in one game, in this order: add two spawns for a team, list
 * them, copy the overworld's attachments into a fresh level and compare the spawns there, remove
 * the team's spawns, try an unknown team, and turn the spawn restriction off. Each step depends on
 * the state the step before it leaves.
 */
package dice.ava.command;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAWorldData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TeamSpawnpointCommandTest {

    @TempDir
    Path dir;

    @Test
    void addsListsAndRemovesTeamSpawns() throws Exception {
        StandInLauncher game = StandInLauncher.start(dir);
        game.command("/team add eu");
        // The x and z block coordinates get 0.5 added, so 10 64 -5 is stored as (10.5, 64.0,
        // -4.5). The last number is the radius, and -1 is accepted.
        assertEquals(1, game.command("/ava teamspawn add eu 10 64 -5 90 0 3"));
        assertEquals(1, game.command("/ava teamspawn add eu 0 70 0 -90 10 -1"));
        game.takeMessages();

        game.command("/ava teamspawn list");
        assertEquals(List.of("eu: [{pos=(10.5, 64.0, -4.5), yaw=90.0, pitch=0.0, radius=3}, {pos=(0.5, 70.0, 0.5), yaw=-90.0, pitch=10.0, radius=-1}]"), game.takeMessages());

        // The spawns are saved with the level and read back by a level that loads the same data.
        ServerLevel loaded = new ServerLevel(game.server);
        // The overworld's attachments are serialized and read into a new level; the two are
        // compared as strings to check that the team spawns survive a save and a load.
        loaded.deserializeAttachments(RegistryAccess.EMPTY, game.server.overworld().serializeAttachments(RegistryAccess.EMPTY));
        assertEquals(AVAWorldData.get(game.server.overworld()).teamSpawns.toString(), AVAWorldData.get(loaded).teamSpawns.toString());

        game.command("/ava teamspawn remove eu");
        game.command("/ava teamspawn list");
        assertEquals(List.of("ava.chat.teamspawn_removed: eu"), game.takeMessages());

        // A team the scoreboard does not hold is refused with result 0.
        assertEquals(0, game.command("/ava teamspawn add nrf 1 2 3 0 0 0"));
        assertTrue(game.takeMessages().get(0).startsWith("Unknown team 'nrf'"));

        assertTrue(AVAServerConfig.SPAWN_RESTRICTION.get());
        game.command("/ava teamspawn spawnRestricted false");
        assertFalse(AVAServerConfig.SPAWN_RESTRICTION.get());
        assertTrue(Files.readString(dir.resolve("world/serverconfig/ava-server.toml")).contains("team_spawn_restriction = false"));
    }
}
