/*
 * Throws hand grenades from a ThrowableItem onto a stone floor at y 63 and follows them tick by
 * tick: a bounce off a wall, the 60-tick fuse, an impact grenade, blast damage by distance, a
 * flash's blinding, an enemy grenade warning, and block breaking by destruction type. Before each
 * test, clear discards every entity but the player, rebuilds the floor, clears the air above it
 * and moves the player aside to z -30. This keeps one test from seeing another's zombies or holes.
 * toss returns the first grenade found, and that grenade is the only one because clear has removed
 * the rest.
 */
package dice.ava.entity.projectile;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.item.AVAItems;
import dice.ava.item.projectile.ThrowableItem;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.registries.DeferredItem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Hand grenades on a stone floor at y 63: their flight, bounces and expiry, and what their
 * explosions do.
 */
class HandGrenadeEntityTest {
    private static final AABB ALL = new AABB(-50, 0, -50, 50, 100, 50);
    private static final List<EquipmentSlot> SLOTS = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);

    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
        player = game.player;
    }

    @BeforeEach
    void clear() {
        level.getEntities(player, ALL).forEach(Entity::discard);
        // Rebuilding the floor and clearing the space above it undoes the walls, and the holes
        // left by the destruction test, before the next test.
        blocks(-20, 63, -20, 20, 63, 20, true);
        blocks(-20, 64, -20, 20, 70, 20, false);
        player.moveTo(0.5, 64, -30, 0, 0);
        // Drains the sounds of earlier tests, so the warning test counts only its own.
        game.takeSounds();
    }

    private static void blocks(int x1, int y1, int z1, int x2, int y2, int z2, boolean stone) {
        game.command("/fill %d %d %d %d %d %d minecraft:%s".formatted(x1, y1, z1, x2, y2, z2, stone ? "stone" : "air"));
    }

    private static Zombie zombie(double x, double z) {
        game.command("/summon minecraft:zombie " + x + " 64 " + z);
        // The zombie is looked up in a thin box around its coordinates, so zombies summoned at
        // other points are not picked instead.
        return level.getEntitiesOfClass(Zombie.class, new AABB(x - 0.1, 63, z - 0.1, x + 0.1, 66, z + 0.1)).getFirst();
    }

    /**
     * The thrower, standing at x z looking along yaw and pitch, throws the grenade at full power;
     * the player then steps out of its way.
     */
    private static HandGrenadeEntity toss(LivingEntity thrower, DeferredItem<Item> item, double x, double z, float yaw, float pitch) {
        thrower.moveTo(x, 64, z, yaw, pitch);
        // toss returns false when it does not throw; the assert makes that fail here instead of at
        // the lookup below.
        assertTrue(((ThrowableItem) item.get()).toss(level, thrower, null, new ItemStack(item.get()), false));
        // The thrower may be the player, so the player is moved aside only after the throw.
        player.moveTo(0.5, 64, -30, 0, 0);
        return level.getEntitiesOfClass(HandGrenadeEntity.class, ALL).getFirst();
    }

    @Test
    void aGrenadeBouncesOffAWallLandsAndExplodesWhenItsTimeIsUp() {
        blocks(-2, 64, 5, 2, 66, 5, true);
        Zombie zombie = zombie(3.5, 2.5);
        int marks = AVAWorldData.get(level).grenadeMarks.size();
        HandGrenadeEntity grenade = toss(player, AVAItems.M67, 0.5, 0.5, 0, 0);

        // Against the wall it turns back, keeping 0.4 of its speed towards it.
        Vec3 before = grenade.getDeltaMovement();
        // Steps until the z speed stops being positive, keeping the last speed before the wall; at
        // yaw 0 the grenade flies towards +z. For example, a speed of 0.5 into the wall becomes
        // -0.2 after it.
        while (grenade.getDeltaMovement().z > 0) {
            before = grenade.getDeltaMovement();
            game.tick(1);
        }
        assertEquals(-0.4 * before.z, grenade.getDeltaMovement().z, 1.0E-6);
        assertTrue(grenade.getZ() < 5);

        // It comes to rest on the floor and goes off at the end of its 60 ticks.
        game.tick(59 - grenade.tickCount);
        assertEquals(64, grenade.getY(), 0.01);
        assertEquals(0, grenade.getDeltaMovement().x);
        assertTrue(grenade.isAlive() && zombie.getHealth() == zombie.getMaxHealth());
        game.tick(1);
        assertFalse(grenade.isAlive());
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());
        assertEquals(marks + 1, AVAWorldData.get(level).grenadeMarks.size());
    }

    @Test
    void anImpactGrenadeExplodesWhereItFirstHits() {
        blocks(-2, 64, 5, 2, 66, 5, true);
        Zombie zombie = zombie(2.5, 3.5);
        HandGrenadeEntity grenade = toss(player, AVAItems.MK3A2, 0.5, 0.5, 0, 0);

        game.tick(4);
        assertFalse(grenade.isAlive());
        // It goes off at the wall's face near z 5, not after a bounce.
        assertTrue(grenade.getZ() > 4.9);
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());
    }

    @Test
    void theExplosionHurtsLessFurtherOffAndNoOneOutsideItsRadius() {
        Zombie near = zombie(0.5, 3), far = zombie(5, 0.5), outside = zombie(-6.5, 0.5);
        // Pitch 90 looks straight down, so the grenade drops near (0.5, 0.5). That puts near 2.5
        // blocks away, far 4.5 and outside 7.
        HandGrenadeEntity grenade = toss(player, AVAItems.M67, 0.5, 0.5, 0, 90);
        player.moveTo(0.5, 64, -8.5, 0, 0);

        game.tick(60);
        assertFalse(grenade.isAlive());
        // 9 m off, the player's screen shakes by 4.5 of 15.
        assertEquals(4.5, AVAWorldData.get(game.minecraft.level).screenShake, 0.1);
        float nearDamage = near.getMaxHealth() - near.getHealth(), farDamage = far.getMaxHealth() - far.getHealth();
        assertTrue(nearDamage > farDamage && farDamage > 0, nearDamage + " " + farDamage);
        assertEquals(outside.getMaxHealth(), outside.getHealth());
    }

    @Test
    void aFlashBlindsWhoeverSeesItTheLongerTheNearerTheyAre() {
        // The wall at z -4 stands between the flash and the hidden zombie at z -6.
        blocks(-3, 64, -4, 3, 66, -4, true);
        Zombie near = zombie(0.5, 3), far = zombie(9.5, 0.5), hidden = zombie(0.5, -6);
        HandGrenadeEntity grenade = toss(player, AVAItems.M116A1, 0.5, 0.5, 0, 90);

        game.tick(40);
        assertFalse(grenade.isAlive());
        int nearFlash = AVAEntityData.entity(near).getFlashDuration(), farFlash = AVAEntityData.entity(far).getFlashDuration();
        assertTrue(nearFlash > farFlash && farFlash > 0, nearFlash + " " + farFlash);
        assertEquals(0, AVAEntityData.entity(hidden).getFlashDuration());
        assertEquals(near.getMaxHealth(), near.getHealth());
    }

    @Test
    void anEnemyGrenadeInSightIsCalledOutOnceInTheVoiceOfTheWarnedPlayer() {
        game.command("/team add eu");
        game.command("/team join eu");
        List<DeferredItem<Item>> armour = List.of(AVAItems.EU_STANDARD_HELMET, AVAItems.EU_STANDARD_KEVLAR, AVAItems.EU_STANDARD_TROUSERS, AVAItems.EU_STANDARD_BOOTS);
        for (int i = 0; i < 4; i++)
            player.setItemSlot(SLOTS.get(i), new ItemStack(armour.get(i).get()));
        Zombie zombie = zombie(0.5, 12);
        // The zombie throws from z 12 at yaw 180, towards the player, who then stands at the
        // origin in the grenade's path.
        toss(zombie, AVAItems.M67, 0.5, 12, 180, 0);
        player.moveTo(0.5, 64, 0.5, 0, 0);

        game.tick(20);
        List<String> sounds = game.takeSounds();
        // The EU armour set and the eu team make the warning use the EU voice. It plays exactly
        // once in 20 ticks, and the NRF voice does not play at all.
        assertEquals(1, sounds.stream().filter("ava:enemy_grenade_eu"::equals).count(), sounds.toString());
        assertFalse(sounds.contains("ava:enemy_grenade_nrf"));
        // The armour is taken off again because the player is shared with later tests; the player
        // stays in the eu team.
        SLOTS.forEach(slot -> player.setItemSlot(slot, ItemStack.EMPTY));
    }

    @Test
    void explosionsBreakBlocksAsTheDestructionTypeSays() {
        BlockPos floor = new BlockPos(0, 63, 0);
        for (int type = 0; type <= 3; type++) {
            AVAServerConfig.EXPLOSION_DESTRUCTION_TYPE.set(type);
            blocks(-20, 63, -20, 20, 63, 20, true);
            // MK3A2 explodes where it first hits, so when dropped straight down it is gone within
            // 2 ticks.
            toss(player, AVAItems.MK3A2, 0.5, 0.5, 0, 90);
            game.tick(2);
            assertEquals(level.getEntitiesOfClass(HandGrenadeEntity.class, ALL), List.of());
            // Only 2 breaks any block: 1 and 3 break only the blocks tagged explosive_destroyable
            // (and 3 only for C4), which stone is not.
            assertEquals(type == 2, level.getBlockState(floor).isAir(), "type " + type);
        }
        // Set back to 0 so that later tests in this game see type 0.
        AVAServerConfig.EXPLOSION_DESTRUCTION_TYPE.set(0);
    }
}
