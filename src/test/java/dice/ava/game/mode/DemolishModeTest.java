/*
 * Plays the demolish mode in one shared world with a 49 by 49 stone platform at y 63, a small
 * floor at y -1, the two teams, the "game" objective and a site A block at 20 63 0. Each test
 * joins the player to a side through startRound, which starts a match and ticks to the first
 * round. It then plays the round through client mouse and key input, direct plants, kills and
 * respawns. It checks round scores, the C4 entity and broadcast sounds. The @AfterEach stop gives
 * every test a fresh match; if no mode is running, the stop just returns 0.
 */
package dice.ava.game.mode;

import dice.ava.entity.object.C4Entity;
import dice.ava.entity.smart.NRFSmartEntity;
import dice.ava.item.AVAItems;
import dice.ava.item.tool.C4Item;
import dice.ava.status.C4StatusManager;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static dice.ava.game.mode.AVAGameModes.DEMOLISH;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * EU players plant the round's C4 on a site; NRF defends. The C4 drops at 5 64 0 and site A is at
 * 20 63 0.
 */
class DemolishModeTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
        // The platform spans -24 to 24, so both the C4 drop at 5 64 0 and the site at 20 63 0 have
        // ground at y 64.
        game.command("/fill -24 63 -24 24 63 24 minecraft:stone");
        game.command("/fill -8 -1 -8 8 -1 8 minecraft:stone");
        game.command("/team add eu");
        game.command("/team add nrf");
        game.command("/scoreboard objectives add game dummy");
        // A player standing on this block at 20.5 64 0.5 is on the site for planting.
        game.command("/setblock 20 63 0 ava:site_a");
    }

    @AfterEach
    void stop() {
        game.command("/ava gameMode stop");
    }

    /**
     * The isAlive filter leaves out a detonated or defused C4 and a picked-up item.
     */
    static <T extends Entity> List<T> all(Class<T> type) {
        return level.getEntitiesOfClass(type, new AABB(-1000, -1000, -1000, 1000, 1000, 1000), Entity::isAlive);
    }

    static void kill(LivingEntity entity) {
        entity.hurt(new DamageSource(null, null), 10000);
    }

    /**
     * Starts a match with the player in the team, at 0 64 0, and ticks to the first round's start.
     */
    static void startRound(String team, int maxAICount) {
        // Joining moves the player out of any team it joined in an earlier test.
        game.command("/team join " + team);
        // Keeps the player off the drop at 5 64 0, so the C4 is not picked up until a test steps
        // onto it.
        game.player.moveTo(0, 64, 0, 0, 0);
        game.command("/scoreboard players set time game 600");
        // The arguments are target 3, the "time game" timer, the AI count and the C4 drop
        // position.
        assertEquals(1, game.command("/ava gameMode start demolish 3 time game " + maxAICount + " 5 64 0"));
        game.tick(152);
    }

    @Test
    void aRoundEndsWhenThePlantedChargeDetonates() {
        startRound("eu", 2);
        assertEquals(2, all(NRFSmartEntity.class).size());
        // Stepping onto the drop puts the C4 into the main hand within a tick.
        game.player.moveTo(5, 64, 0, 0, 0);
        game.tick(1);
        assertTrue(game.player.getMainHandItem().is(AVAItems.C4.get()));

        game.player.moveTo(20.5, 64, 0.5, 0, 0);
        game.tick(2);
        // The press and release go through the client window. The plant status is SET right after
        // the press.
        game.minecraft.getWindow().setMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        game.tick(1);
        game.minecraft.getWindow().setMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
        assertTrue(C4StatusManager.INSTANCE.isActive(C4StatusManager.C4Status.SET));
        game.takeSounds();
        // After 62 ticks the plant has finished. A C4 entity exists with the player as its setter,
        // and the hand is empty.
        game.tick(62);
        C4Entity c4 = all(C4Entity.class).getFirst();
        assertEquals(game.player, c4.getSetter());
        assertTrue(game.player.getMainHandItem().isEmpty());
        assertTrue(game.takeSounds().contains("ava:broadcast_charge_set"));

        game.player.moveTo(60, 64, 0, 0, 0);
        // After FUSE ticks the charge is gone and the planting side, eu, has scored the round.
        game.tick(C4Entity.FUSE);
        assertFalse(c4.isAlive());
        assertEquals(1, DEMOLISH.getScore("eu"));
        game.tick(2);
        assertTrue(game.takeSounds().contains("ava:broadcast_target_destroyed"));
        game.tick(150);
        // After the round break a single item entity is alive: the next round's C4 drop.
        assertEquals(1, all(ItemEntity.class).size());
    }

    @Test
    void aRoundEndsWhenAnEnemyDefusesTheCharge() {
        // An EU player is needed to plant, since the player defends on nrf here.
        ServerPlayer setter = new ServerPlayer(game.server, level, "Setter", 0);
        level.addFreshEntity(setter);
        game.command("/team join eu Setter");
        startRound("nrf", 1);
        setter.moveTo(20.5, 64, 0.5, 0, 0);
        ItemStack stack = new ItemStack(AVAItems.C4.get());
        // Planting directly returns true and uses up the stack.
        assertTrue(((C4Item) AVAItems.C4.get()).plant(level, setter, stack));
        assertTrue(stack.isEmpty());
        C4Entity c4 = all(C4Entity.class).getFirst();
        setter.moveTo(30, 64, 0, 0, 0);

        // A step south of the charge, looking down at it.
        game.player.moveTo(20.5, 64, 1.5, 180, 45);
        game.minecraft.getWindow().setKey(GLFW.GLFW_KEY_E, true);
        // E is held for one tick past DEFUSE_TIME. The charge is then gone and nrf, the defusing
        // side, scores.
        game.tick(C4Entity.DEFUSE_TIME + 1);
        game.minecraft.getWindow().setKey(GLFW.GLFW_KEY_E, false);
        assertFalse(c4.isAlive());
        assertEquals(1, DEMOLISH.getScore("nrf"));
        game.tick(2);
        assertTrue(game.takeSounds().contains("ava:broadcast_charge_defused"));
        // Takes the setter off eu and out of the world, so later tests have only the player.
        level.getScoreboard().removePlayerFromTeam("Setter", level.getScoreboard().getPlayerTeam("eu"));
        setter.discard();
    }

    @Test
    void roundsEndByEliminationOrTimeButNotWhileAChargeIsPlantedAndTheMatchAtTheTargetScore() {
        // As eu with 2 NRF soldiers. With the player dead, eu has no one left standing.
        startRound("eu", 2);
        // The dead come back as spectators until the next round; without EU, NRF wins it.
        kill(game.player);
        game.respawn();
        assertTrue(game.player.isSpectator());
        game.tick(10);
        // The elimination scores the round for nrf after 10 ticks. The next round, 155 ticks
        // later, brings the player back from spectating.
        assertEquals(1, DEMOLISH.getScore("nrf"));
        game.tick(155);
        assertFalse(game.player.isSpectator());

        // Time up goes to NRF, unless a charge is planted.
        game.command("/scoreboard players set time game 1");
        // A timer of 1 runs out within 21 ticks, and time-up gives nrf its second point.
        game.tick(21);
        assertEquals(2, DEMOLISH.getScore("nrf"));
        // Planted as the next round replaces the C4 drop, before its soldiers can shoot the player.
        ItemEntity drop = all(ItemEntity.class).getFirst();
        for (int tick = 0; tick < 155 && drop.isAlive(); tick++)
            game.tick();
        game.player.moveTo(20.5, 64, 0.5, 0, 0);
        ((C4Item) AVAItems.C4.get()).plant(level, game.player, new ItemStack(AVAItems.C4.get()));
        game.command("/scoreboard players set time game 1");
        game.tick(40);
        // The timer ran out again, but with a charge planted the score stays at 2 and the C4
        // remains.
        assertEquals(2, DEMOLISH.getScore("nrf"));
        assertNotNull(DEMOLISH.getC4(level));

        // Eliminating NRF wins the round even then.
        all(NRFSmartEntity.class).forEach(DemolishModeTest::kill);
        game.tick(40);
        // Killing every NRF soldier scores for eu despite the planted charge. The next round
        // clears the C4.
        assertEquals(1, DEMOLISH.getScore("eu"));
        game.tick(155);
        assertTrue(all(C4Entity.class).isEmpty());

        kill(game.player);
        game.respawn();
        game.tick(10);
        // This third elimination takes nrf to 3, the target. The match keeps running through the
        // round break and ends after it.
        assertEquals(3, DEMOLISH.getScore("nrf"));
        assertTrue(DEMOLISH.isRunning());
        game.tick(155);
        assertFalse(DEMOLISH.isRunning());
    }
}
