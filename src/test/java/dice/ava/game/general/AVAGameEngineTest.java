/*
 * Runs the game's events through vanilla calls on one shared server and reads the results from
 * player stats, health and entity lists. add puts an entity in the level, and in team eu if asked.
 * zombie does this for plain zombies, and shot makes an M4A1 bullet damage source from a shooter.
 * hit clears the target's invulnerability before each blow and returns the health lost, so
 * repeated hits can be measured one by one. Server config values are static and shared across the
 * tests. Several tests restore the ones they change, but the kit-drop chance is left at 0.
 */
package dice.ava.game.general;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVACrossWorldData;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.entity.AVADamageSources;
import dice.ava.entity.base.IDifficultyScaledHostile;
import dice.ava.entity.object.KitEntity;
import dice.ava.game.scoreboard.AVAPlayerStat;
import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The game's events as AVAGameEngine handles them: scoring, respawn, damage, drops, targets and
 * the entity cap. The player is in team "eu".
 */
class AVAGameEngineTest {

    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
        game.command("/team add eu");
        game.command("/team join eu");
    }

    /** A hostile that hits half as hard again on normal, the stand-in's difficulty. */
    static class ScaledZombie extends Zombie implements IDifficultyScaledHostile {
        ScaledZombie() {
            // Uses the vanilla zombie type and the shared level, so it can only be built after
            // start has run.
            super(EntityType.ZOMBIE, AVAGameEngineTest.level);
        }

        @Override
        public float getSpread(Difficulty difficulty) {
            // No spread, so only the damage scale takes part in the damage test.
            return 0;
        }

        @Override
        public float getDamageScale(Difficulty difficulty) {
            return difficulty == Difficulty.NORMAL ? 1.5F : 1;
        }
    }

    private static <E extends Entity> E add(E entity, boolean eu) {
        level.addFreshEntity(entity);
        // Team eu exists because start ran /team add eu; getPlayerTeam returns null before that.
        if (eu)
            level.getScoreboard().addPlayerToTeam(entity.getScoreboardName(), level.getScoreboard().getPlayerTeam("eu"));
        return entity;
    }

    private static Zombie zombie(boolean eu) {
        return add(new Zombie(EntityType.ZOMBIE, level), eu);
    }

    private static DamageSource shot(LivingEntity shooter) {
        return AVADamageSources.causeBulletDamageIndirect(level, shooter, AVAItems.M4A1.get(), 0);
    }

    /** The health the hit took. */
    private static float hit(LivingEntity target, DamageSource source, float damage) {
        float health = target.getHealth();
        // Without this, a hit landing soon after the last would be reduced or ignored, and hit
        // would return the wrong amount.
        target.invulnerableTime = 0;
        target.hurt(source, damage);
        return health - target.getHealth();
    }

    @Test
    void competitiveModeCreditsKillsDeathsAndDamageToTheOtherSideOnly() {
        // The command returns 1 on success; it turns competitive mode on, and later tests switch
        // it through the config directly.
        assertEquals(1, game.command("/ava serverConfig gameSetup competitiveMode true"));
        AVAPlayerStat stat = AVACrossWorldData.getInstance().scoreboardManager.getPlayerStat(game.player);
        int score = stat.getScore(), deaths = stat.getDeath();
        float damage = stat.getDamage();

        Zombie enemy = zombie(false);
        enemy.setHealth(5);
        // 8 damage against 5 health kills the zombie, adding 1 to the score and 5 to the damage.
        hit(enemy, shot(game.player), 8);
        assertEquals(score + 1, stat.getScore());
        // Only the health the target had is credited.
        assertEquals(damage + 5, stat.getDamage(), 1e-4);

        // An ally's death and damage to it are not credited.
        hit(zombie(true), shot(game.player), 100);
        assertEquals(score + 1, stat.getScore());
        assertEquals(damage + 5, stat.getDamage(), 1e-4);

        // The enemy zombie kills the player and adds one death; respawn brings the player back for
        // the later steps.
        hit(game.player, new DamageSource(enemy, enemy), 100);
        assertEquals(deaths + 1, stat.getDeath());
        game.respawn();

        AVAServerConfig.COMPETITIVE_MODE.set(false);
        hit(zombie(false), shot(game.player), 100);
        // With competitive mode off, a kill adds no score.
        assertEquals(score + 1, stat.getScore());
    }

    @Test
    void deadPlayerRespawnsAtATeamSpawnInCompetitiveMode() {
        AVAServerConfig.COMPETITIVE_MODE.set(true);
        // The team spawn is at x 10, z 10 with yaw 90; the player is expected within 0.5 of 10.5
        // on each axis.
        game.command("/ava teamspawn add eu 10 64 10 90 0 1");
        hit(game.player, new DamageSource(null, null), 100);
        assertFalse(game.player.isAlive());
        game.respawn();
        assertTrue(game.player.isAlive());
        assertEquals(10.5, game.player.getX(), 0.5);
        assertEquals(10.5, game.player.getZ(), 0.5);
        assertEquals(90, game.player.getYRot());

        AVAServerConfig.COMPETITIVE_MODE.set(false);
        hit(game.player, new DamageSource(null, null), 100);
        game.respawn();
        // With competitive mode off, the player respawns at x 0 instead.
        assertEquals(0, game.player.getX());
    }

    @Test
    void damageFollowsFriendlyFireAttackBoostDifficultyAndMultipliers() {
        AVAServerConfig.FRIENDLY_FIRE.set(true);
        AVAServerConfig.FRIENDLY_FIRE_REDUCTION.set(0.75);
        // With reduction 0.75, an ally takes 8 x (1 - 0.75) = 2.
        assertEquals(2, hit(zombie(true), shot(game.player), 8), 1e-4);
        AVAServerConfig.FRIENDLY_FIRE.set(false);
        // With friendly fire off, an ally takes no damage at all.
        assertEquals(0, hit(zombie(true), shot(game.player), 8));
        // Hurting oneself is no friendly fire.
        assertEquals(3, hit(game.player, shot(game.player), 3), 1e-4);

        // The boost is added before the multiplier: (10 + 2) x 0.5.
        AVAPlayerData.player(game.player).setAttackDamageBoost(2);
        AVAServerConfig.DAMAGE_MULTIPLIER_AGAINST_OTHERS.set(0.5);
        assertEquals(6, hit(zombie(false), shot(game.player), 10), 1e-4);
        AVAPlayerData.player(game.player).setAttackDamageBoost(0);

        // Armour stands take the multiplier against players; damage not of the mod takes none.
        AVAServerConfig.DAMAGE_MULTIPLIER_AGAINST_PLAYERS.set(2.0);
        ArmorStand stand = add(new ArmorStand(EntityType.ARMOR_STAND, level), false);
        // A zombie's bullet on an armour stand: 4 x 2 = 8.
        assertEquals(8, hit(stand, shot(zombie(false)), 4), 1e-4);
        assertEquals(4, hit(stand, new DamageSource(null, null), 4), 1e-4);

        ScaledZombie hostile = add(new ScaledZombie(), false);
        // Normal difficulty scales the hostile's 4 damage to 4 x 1.5 = 6.
        assertEquals(6, hit(zombie(false), new DamageSource(hostile, hostile), 4), 1e-4);

        // Puts the multipliers and friendly fire back and heals the player for the tests that
        // follow.
        AVAServerConfig.DAMAGE_MULTIPLIER_AGAINST_OTHERS.set(1.0);
        AVAServerConfig.DAMAGE_MULTIPLIER_AGAINST_PLAYERS.set(1.0);
        AVAServerConfig.FRIENDLY_FIRE.set(true);
        game.player.setHealth(20);
    }

    @Test
    void hostileMobDropsAKitWithTheConfiguredChance() {
        // Chance 1 makes every hostile kill drop a kit.
        AVAServerConfig.MOB_DROPS_KITS_CHANCE.set(1.0);
        Zombie zombie = zombie(false);
        zombie.setPos(30, 64, 30);
        hit(zombie, new DamageSource(null, null), 100);
        ArmorStand stand = add(new ArmorStand(EntityType.ARMOR_STAND, level), false);
        stand.setPos(30, 64, 30);
        // The armour stand dies at the same spot, yet the count stays 1: only the zombie drops a
        // kit.
        hit(stand, new DamageSource(null, null), 100);
        assertEquals(1, level.getEntitiesOfClass(KitEntity.class, new AABB(29, 63, 29, 31, 66, 31)).size());

        AVAServerConfig.MOB_DROPS_KITS_CHANCE.set(0.0);
        zombie = zombie(false);
        zombie.setPos(40, 64, 40);
        hit(zombie, new DamageSource(null, null), 100);
        // Chance 0 means no kit drops.
        assertEquals(0, level.getEntitiesOfClass(KitEntity.class, new AABB(39, 63, 39, 41, 66, 41)).size());
    }

    @Test
    void flashedMobDropsItsTarget() {
        Zombie zombie = zombie(false);
        zombie.setTarget(game.player);
        assertSame(game.player, zombie.getTarget());
        // After a flash of 40, the same setTarget call leaves the zombie with no target.
        AVAEntityData.entity(zombie).setFlashDuration(40);
        zombie.setTarget(game.player);
        assertNull(zombie.getTarget());
    }

    @Test
    void entitiesOverTheCapOfTheirTypeAreRefused() {
        int zombies = 0;
        for (Entity entity : level.getAllEntities())
            if (entity instanceof Zombie && entity.isAlive())
                zombies++;
        // The cap is the number of living zombies plus one, so exactly one more zombie fits.
        AVAServerConfig.MAX_ENTITY_OF_SAME_TYPE.set(zombies + 1);
        assertTrue(level.addFreshEntity(new Zombie(EntityType.ZOMBIE, level)));
        assertFalse(level.addFreshEntity(new Zombie(EntityType.ZOMBIE, level)));
        // The armour stand is of another type, so the zombie cap does not stop it.
        assertTrue(level.addFreshEntity(new ArmorStand(EntityType.ARMOR_STAND, level)));
        // Sets the cap back to -1 for the tests that follow.
        AVAServerConfig.MAX_ENTITY_OF_SAME_TYPE.set(-1);
    }
}
