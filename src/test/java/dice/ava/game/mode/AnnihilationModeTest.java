/*
 * Plays the annihilation mode through server commands in one world that is started once and shared
 * by every test. The world has a stone floor, the teams eu and nrf with the player on eu, and a
 * "game" objective whose "time" entry holds the match timer. A start command of the form
 * "annihilation <target> time game <max AI>" begins a match, as the scores reached in the first
 * test show. The tests then tick the game, kill or discard soldiers, and read the mode's scores,
 * running state, broadcast text and sounds. The ANNIHILATION mode object is global, so anything a
 * test changes on it must be put back.
 */
package dice.ava.game.mode;

import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.smart.EUSmartEntity;
import dice.ava.entity.smart.NRFSmartEntity;
import dice.ava.entity.smart.SidedSmartAIEntity;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static dice.ava.game.mode.AVAGameModes.ANNIHILATION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AnnihilationModeTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
        // Lays a 33 by 33 stone floor at y = -1, from -16 to 16 on both axes.
        game.command("/fill -16 -1 -16 16 -1 16 minecraft:stone");
        game.command("/team add eu");
        game.command("/team add nrf");
        // With no name given, the command's sender joins, so the player is on eu. This is why the
        // player counts as one of the three on that side.
        game.command("/team join eu");
        // The "time" score in this dummy objective is the timer that each start command names with
        // "time game".
        game.command("/scoreboard objectives add game dummy");
    }

    /**
     * Searches a 2000-block cube around the origin and keeps only living entities, so a soldier
     * just killed drops out at once. The type parameter lets EU and NRF soldiers be counted apart.
     */
    static <T extends SidedSmartAIEntity> List<T> soldiers(Class<T> type) {
        return level.getEntitiesOfClass(type, new AABB(-1000, -1000, -1000, 1000, 1000, 1000), LivingEntity::isAlive);
    }

    static void kill(LivingEntity entity) {
        // 10000 damage is beyond any health here, so a single call kills.
        entity.hurt(new DamageSource(null, null), 10000);
    }

    @Test
    void aMatchTopsUpBothSidesScoresEachDeathForTheOtherSideAndEndsAtTheTargetScore() {
        game.command("/scoreboard players set time game 600");
        // Returns 1 on success. The target is 2 and at most 3 AI soldiers take part.
        assertEquals(1, game.command("/ava gameMode start annihilation 2 time game 3"));
        // Up to the top-up: the soldiers stand on the player and would soon shoot each other.
        for (int tick = 0; tick < 40 && soldiers(SidedSmartAIEntity.class).isEmpty(); tick++)
            game.tick();
        // Three a side, the player included.
        assertEquals(2, soldiers(EUSmartEntity.class).size());
        // A snapshot list, so get(1) still names the second soldier after the first one dies.
        List<NRFSmartEntity> nrf = soldiers(NRFSmartEntity.class);
        assertEquals(3, nrf.size());

        // Each death scores for the other side: the EU death gives nrf 1 and the NRF death gives
        // eu 1. Both stand at 1 of the target 2, so the match runs on.
        kill(soldiers(EUSmartEntity.class).getFirst());
        kill(nrf.get(0));
        game.tick(1);
        assertEquals(1, ANNIHILATION.getScore("eu"));
        assertEquals(1, ANNIHILATION.getScore("nrf"));
        assertTrue(ANNIHILATION.isRunning());
        // A second NRF death takes eu to 2, the target, which ends the match and removes all
        // soldiers.
        kill(nrf.get(1));
        game.tick(1);
        assertFalse(ANNIHILATION.isRunning());
        assertTrue(soldiers(SidedSmartAIEntity.class).isEmpty());
        // Drains the sounds gathered so far, so the check below sees only sounds from the end of
        // the match.
        game.takeSounds();
        game.tick(40);
        // The broadcast is read from the client's world data. An eu win reads as the player's own
        // troops winning.
        assertEquals("ava.broadcast.friendly_troops_win", AVAWorldData.get(game.minecraft.level).broadcastText.getString());
        assertTrue(game.takeSounds().contains("ava:broadcast_operation_success"));
    }

    @Test
    void theTimerEndsTheMatchForTheSideAheadOrElseAsADrawWithoutWinner() {
        // Runs twice. true kills the NRF soldier, so eu leads 1 to 0. false discards it, which
        // leaves 0 to 0.
        for (boolean ahead : new boolean[]{true, false}) {
            game.command("/scoreboard players set time game 2");
            game.command("/ava gameMode start annihilation 5 time game 1");
            // Its soldier goes as it comes, before it can shoot the player; gone without dying,
            // it scores nothing.
            for (int tick = 0; tick < 40 && soldiers(NRFSmartEntity.class).isEmpty(); tick++)
                game.tick();
            if (ahead)
                kill(soldiers(NRFSmartEntity.class).getFirst());
            else
                soldiers(NRFSmartEntity.class).getFirst().discard();
            game.takeSounds();
            // 85 ticks are enough for a timer of 2 to reach 0 and for the end broadcast to follow.
            game.tick(85);
            assertFalse(ANNIHILATION.isRunning());
            assertEquals(0, level.getScoreboard().getOrCreatePlayerScore(() -> "time", level.getScoreboard().getObjective("game")).get());
            List<String> sounds = game.takeSounds();
            assertTrue(sounds.contains("ava:broadcast_mission_time_complete"));
            // The success sound plays only when eu was ahead. A draw has no winner.
            assertEquals(ahead, sounds.contains("ava:broadcast_operation_success"));
        }
    }

    @Test
    void aStartNeedsBothTeamsAndNoRunningModeAndWaitsForTheExpectedPlayers() {
        // "red" names no team, so the start is refused with 0. The name is restored right after.
        ANNIHILATION.getScoreboard().teamB = "red";
        assertEquals(0, game.command("/ava gameMode start annihilation 5 time game 1"));
        ANNIHILATION.getScoreboard().teamB = "nrf";
        // Stop returns 0 when no mode is running.
        assertEquals(0, game.command("/ava gameMode stop"));

        // Only one player is present, so with 2 expected the mode stays in preparing and spawns no
        // one.
        game.command("/ava serverConfig gameSetup expectedPlayers 2");
        assertEquals(1, game.command("/ava gameMode start annihilation 5 time game 1"));
        // A second mode cannot start while annihilation is preparing.
        assertEquals(0, game.command("/ava gameMode start demolish 5 time game 1 0 64 0"));
        game.tick(80);
        assertTrue(ANNIHILATION.isPreparing());
        assertTrue(soldiers(SidedSmartAIEntity.class).isEmpty());
        // -1 lifts the wait. Within 40 ticks preparing ends and one NRF soldier (max AI 1)
        // appears.
        game.command("/ava serverConfig gameSetup expectedPlayers -1");
        game.tick(40);
        assertFalse(ANNIHILATION.isPreparing());
        assertEquals(1, soldiers(NRFSmartEntity.class).size());
        // Stopping returns 1 and clears the soldiers within one tick.
        assertEquals(1, game.command("/ava gameMode stop"));
        game.tick(1);
        assertTrue(soldiers(SidedSmartAIEntity.class).isEmpty());
    }
}
