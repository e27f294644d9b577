/*
 * Drops smoke grenades on one stone floor shared by both tests, advances the game by ticks and
 * checks what appears. drop tosses the grenade from straight above the given z and returns it, and
 * clouds counts the smoke clouds near that z. The two tests work at z 0.5 and 10.5, whose count
 * boxes touch only at z 5.5, so one test's clouds do not reach the other's counts. The level and
 * player are static and shared by both tests.
 */
package dice.ava.entity.projectile;

import dice.ava.entity.object.PlainSmokeEntity;
import dice.ava.item.AVAItems;
import dice.ava.item.projectile.SmokeGrenade;
import dice.ava.item.projectile.ThrowableItem;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Smoke grenades dropped on a stone floor: the clouds they release, and the gas of the toxic one.
 */
class SmokeGrenadeEntityTest {
    /**
     * Static, so JUnit makes one directory for the whole class, from which start runs the one game
     * both tests share.
     */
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
        // The floor spans x and z from -20 to 20 at y 63, so grenades dropped at y 64 land on it
        // at either test position.
        game.command("/fill -20 63 -20 20 63 20 minecraft:stone");
    }

    /** The player drops the grenade at its feet at x 0.5 z, then walks away. */
    private static SmokeGrenadeEntity drop(Item item, double z) {
        // Pitch 90 looks straight down, so the grenade is tossed at the player's feet.
        player.moveTo(0.5, 64, z, 0, 90);
        ((ThrowableItem) item).toss(level, player, null, new ItemStack(item), false);
        // z -40 lies outside the floor and far from both test positions.
        player.moveTo(0.5, 64, -40, 0, 0);
        // getFirst throws NoSuchElementException if no grenade lies within a block of x 0.5 and
        // the given z.
        return level.getEntitiesOfClass(SmokeGrenadeEntity.class, new AABB(0, 60, z - 1, 1, 66, z + 1)).getFirst();
    }

    private static int clouds(double z) {
        // The box reaches 5 blocks each way from x 0 and the given z, and from y 60 to 70.
        return level.getEntitiesOfClass(PlainSmokeEntity.class, new AABB(-5, 60, z - 5, 5, 70, z + 5)).size();
    }

    @Test
    void aSmokeGrenadeReleasesACloudEveryIntervalOverItsReleaseTime() {
        SmokeGrenade grenade = AVAItems.getColourSmokeGrenades().getFirst().get();
        assertEquals(1F, grenade.colour.colour.af(), "the colour is opaque");
        drop(grenade, 0.5);
        // After 30 ticks no cloud has been released yet.
        game.tick(30);
        assertEquals(0, clouds(0.5));
        // From tick 31 to its release time of 150, one every 4 ticks: 32, 36, ... 148.
        game.tick(150);
        // 30 is (148 - 32) / 4 + 1, the count of release ticks traced above.
        assertEquals(30, clouds(0.5));
        // Each cloud lasts as long as its smoke grows, stays and shrinks.
        game.tick(grenade.type.growTime + grenade.type.steadyTime + grenade.type.shrinkTime);
        // By now even the last cloud, released at tick 148, has lived through its full grow,
        // steady and shrink time.
        assertEquals(0, clouds(0.5));
    }

    @Test
    void toxicSmokeHurtsTheLivingInItsCloudEvery20TicksOnceReleased() {
        drop(AVAItems.M18_TOXIC.get(), 10.5);
        game.command("/summon minecraft:zombie 2.5 64 10.5");
        game.command("/summon minecraft:zombie 6.5 64 10.5");
        // Each zombie is found by a one-block box around its summon point: near stands 2 blocks
        // from the grenade's x 0.5, and far stands 6.
        Zombie near = level.getEntitiesOfClass(Zombie.class, new AABB(2, 63, 10, 3, 66, 11)).getFirst();
        Zombie far = level.getEntitiesOfClass(Zombie.class, new AABB(6, 63, 10, 7, 66, 11)).getFirst();
        game.tick(150);
        // Up to tick 150 the gas has done nothing.
        assertEquals(near.getMaxHealth(), near.getHealth());
        game.tick(1);
        // The first hit comes on tick 151 and takes 5 health; the next comes 20 ticks later, on
        // tick 171.
        assertEquals(near.getMaxHealth() - 5, near.getHealth());
        game.tick(19);
        assertEquals(near.getMaxHealth() - 5, near.getHealth());
        game.tick(1);
        assertEquals(near.getMaxHealth() - 10, near.getHealth());
        // far, 6 blocks off, is out of the gas.
        assertEquals(far.getMaxHealth(), far.getHealth());
        assertTrue(clouds(10.5) > 0);
    }
}
