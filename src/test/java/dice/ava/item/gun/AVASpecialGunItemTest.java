/*
 * Integration tests that boot one StandInLauncher game for the class and check the special
 * weapons: the rocket launchers' rockets and the grenade launcher's grenade. Each test calls fire
 * to put a zombie at the wall in its own x strip, reload and shoot the weapon, and get back the
 * one projectile found at the muzzle. The test then ticks the game until the projectile dies and
 * checks where and when it exploded and that the zombie was hurt. The game, level and player are
 * static and shared, so each firing uses its own strip (x -5, 5 or 10) to keep its zombie and
 * projectile apart from the others.
 */
package dice.ava.item.gun;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.entity.projectile.GM94GrenadeEntity;
import dice.ava.entity.projectile.RocketEntity;
import dice.ava.item.AVAItems;
import dice.ava.util.AVAGunUtil;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The special weapons fire their projectiles, which explode, in strips along +Z on a stone floor
 * with a wall at z 20.
 */
class AVASpecialGunItemTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        // JUnit fills the static @TempDir field before @BeforeAll runs, so the launcher gets a
        // fresh directory for this class.
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
        player = game.player;
        // The floor covers x and z from -20 to 20 at y 63, so entities stand at y 64; the second
        // fill builds the wall at z 20, from y 64 to 67.
        game.command("/fill -20 63 -20 20 63 20 minecraft:stone");
        game.command("/fill -20 64 20 20 67 20 minecraft:stone");
    }

    /** Fires the loaded gun from x 0.5 along +Z; the zombie stands at the wall. */
    private static <E extends Entity> E fire(Item item, int x, Class<E> projectile, Zombie[] target) {
        game.command("/summon minecraft:zombie " + (x + 0.5) + " 64 18.5");
        // The box covers only the block the zombie was summoned in, so it picks this strip's
        // zombie; if the lookup finds none, getFirst throws.
        target[0] = level.getEntitiesOfClass(Zombie.class, new AABB(x, 63, 18, x + 1, 66, 19)).getFirst();
        ItemStack stack = AVAGunUtil.forceReload(item);
        // Yaw 0 and pitch 0 face +Z, so the shot runs down the strip toward the zombie at z 18.5.
        player.moveTo(x + 0.5, 64, 0.5, 0, 0);
        player.setMainHandItem(stack);
        ((AVAGunItem) item).fire(level, player, null, stack, AVAPlayerData.player(player).getFirePatternCalculator(), null);
        // The stack was loaded by forceReload, so one shot must leave its ammo exactly one below
        // getCapacity(stack, true).
        assertEquals(((AVAGunItem) item).getCapacity(stack, true) - 1, stack.get(AVADataComponents.TAG_ITEM_AMMO));
        player.moveTo(0.5, 64, -20, 0, 0);
        // No tick has run since firing, so the projectile is still in the box at z 0 to 2 by the
        // muzzle, and exactly one must be there.
        List<E> fired = level.getEntitiesOfClass(projectile, new AABB(x, 60, 0, x + 1, 70, 2));
        assertEquals(1, fired.size());
        return fired.getFirst();
    }

    @Test
    void theRocketLaunchersFireARocketThatExplodesOnTheFirstThingItHits() {
        for (Item launcher : List.of(AVAItems.RPG7.get(), AVAItems.M202.get())) {
            Zombie[] zombie = new Zombie[1];
            // RPG7 fires in strip x -5 and M202 in strip x 5, so the second pass of the loop can't
            // find the first pass's zombie or rocket.
            RocketEntity rocket = fire(launcher, launcher == AVAItems.RPG7.get() ? -5 : 5, RocketEntity.class, zombie);
            for (int i = 0; i < 10 && rocket.isAlive(); i++)
                game.tick();
            assertFalse(rocket.isAlive());
            // The zombie stands at z 18.5, so a z between 17 and 19 means the rocket hit the
            // zombie, not the wall at z 20 or the floor by the muzzle.
            assertTrue(rocket.getZ() > 17 && rocket.getZ() < 19, "hit the zombie, not the floor: " + rocket.getZ());
            assertTrue(zombie[0].getHealth() < zombie[0].getMaxHealth());
        }
    }

    @Test
    void theGrenadeLauncherFiresAGrenadeThatExplodesWhenItsTimeIsUp() {
        Zombie[] zombie = new Zombie[1];
        GM94GrenadeEntity grenade = fire(AVAItems.GM94.get(), 10, GM94GrenadeEntity.class, zombie);
        // Alive after 29 ticks and dead after the 30th: this fixes the fuse at 30 ticks from
        // firing.
        game.tick(29);
        assertTrue(grenade.isAlive());
        game.tick();
        assertFalse(grenade.isAlive());
        assertTrue(zombie[0].getHealth() < zombie[0].getMaxHealth());
    }
}
