/*
 * Plays a gun job, a ping and a binocular mark through scripted player input (chat commands, key
 * and mouse lines, waits) and checks the results on both the server and the client world. One game
 * is started for the whole class, on a stone floor, so every test shares its world, player and
 * config. Each test therefore teleports the player to the origin facing +Z before it acts, and
 * resets what later tests would trip over.
 */
package dice.ava.network;

import dice.ava.client.overlay.Killfeeds;
import dice.ava.config.AVAClientConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.smart.NRFSmartEntity;
import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.world.entity.monster.Zombie;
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
 * A gun job typed into the example host as a player would play it: the client's actions reach the
 * server through the payloads AVAPackets registers, and the server's notices come back.
 */
class HostInputTest {
    /**
     * Static, so JUnit makes one directory for the class; the shared game lives in it for every
     * test.
     */
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        // Started once in @BeforeAll; the tests run against this one instance in turn.
        game = StandInLauncher.start(dir);
        // The fill spans x and z from -16 to 16, a 33 by 33 layer at y 63, so the player and mobs
        // placed at y 64 stand on it.
        game.command("/fill -16 63 -16 16 63 16 minecraft:stone");
    }

    /**
     * Lines run strictly in the order given, each passed to the game together with game::tick.
     */
    private static void input(String... lines) {
        for (String line : lines)
            game.input(line, game::tick);
    }

    /**
     * Looks only at slot 1, where /give puts the magazines after the gun takes slot 0; any other
     * item there, or an empty slot, counts as 0.
     */
    private static int magazines() {
        ItemStack stack = game.player.getInventory().getItem(1);
        return stack.is(AVAItems.REGULAR_RIFLE_MAGAZINE.get()) ? stack.getCount() : 0;
    }

    @Test
    void holdingLeftKillsAZombieAheadAndRReloadsFromAMagazine() {
        // Facing yaw 0 and pitch 0 from 0 64 0 looks along +Z, straight at the zombie at z 5; the
        // first R reload happens before any shot is fired.
        input("/give @s ava:m4a1", "/give @s ava:regular_rifle_magazine 2", "/summon minecraft:zombie 0 64 5", "/tp 0 64 0 0 0", "wait 20", "key R", "wait 60");
        // The box spans x -2..2, y 62..67 and z 3..7 around the summon point, so it finds the
        // summoned zombie.
        Zombie zombie = game.server.overworld().getEntitiesOfClass(Zombie.class, new AABB(-2, 62, 3, 2, 67, 7)).getFirst();
        // Taken before firing, so the later check expects exactly one more row however many
        // earlier tests left.
        int feeds = Killfeeds.INSTANCE.getTips().size();

        input("mouse left 10");
        // The hit marker goes with the body, a second after the kill.
        assertFalse(AVAWorldData.get(game.minecraft.level).hitMarks.isEmpty(), "the client shows the hit marker");
        input("mouse left 30");
        assertFalse(zombie.isAlive());
        ItemStack gun = game.player.getMainHandItem();
        int ammo = gun.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0);
        // Between 0 and 30 means at least one round left the gun and the magazine was not emptied;
        // for example 22 left reads as 8 fired.
        assertTrue(ammo > 0 && ammo < 30, "fired " + (30 - ammo) + " of 30 rounds");
        assertEquals(feeds + 1, Killfeeds.INSTANCE.getTips().size(), "the client got the kill");
        // The newest killfeed row must name the zombie, matched by its display name.
        assertEquals(zombie.getDisplayName().getString(), Killfeeds.INSTANCE.getTips().getLast().getTarget().name.getString());

        // The first reload took one of the two magazines.
        assertEquals(1, magazines());
        // The second reload uses the remaining magazine: the gun refills to 30 and slot 1 no
        // longer counts any.
        input("wait 10", "key R", "wait 60");
        assertEquals(30, game.player.getMainHandItem().get(AVADataComponents.TAG_ITEM_AMMO));
        assertEquals(0, magazines());
    }

    @Test
    void theMiddleButtonPingsTheBlockLookedAt() {
        // The stone at 0 65 9 sits at eye height straight ahead along +Z, so the middle click
        // points at it.
        input("/setblock 0 65 9 minecraft:stone", "/tp 0 64 0 0 0", "mouse middle", "wait 2");
        // The server world and the client world each have their own data, so both lists are
        // checked.
        assertFalse(AVAWorldData.get(game.server.overworld()).activePings.isEmpty(), "the server keeps the ping");
        assertFalse(AVAWorldData.get(game.minecraft.level).activePings.isEmpty(), "the ping reaches the client");

        // Not with the ping hotkey off.
        AVAClientConfig.ENABLE_PING_HOTKEY.set(false);
        // Emptied first, so the emptiness check below sees only what this second click adds.
        AVAWorldData.get(game.server.overworld()).activePings.clear();
        input("mouse middle", "wait 2");
        // Turned back on before the assert, so a failure does not leave pings off for later tests.
        AVAClientConfig.ENABLE_PING_HOTKEY.set(true);
        assertTrue(AVAWorldData.get(game.server.overworld()).activePings.isEmpty());
    }

    @Test
    void theBinocularMarksAnEnemySoldierInView() {
        // The NRF soldier is summoned at z 12, in the line of view along +Z from the origin.
        input("/team add eu", "/team join eu", "/summon ava:nrf_soldier 0 64 12", "/tp 0 64 0 0 0");
        NRFSmartEntity soldier = game.server.overworld().getEntitiesOfClass(NRFSmartEntity.class, new AABB(-2, 62, 10, 2, 67, 14)).getFirst();
        game.player.setMainHandItem(new ItemStack(AVAItems.BINOCULAR.get()));
        // Soldiers leave a creative player alone, so the marked one does not shoot back.
        game.player.getAbilities().instabuild = true;
        // Right click, then left click with the binocular, with waits so each step is handled.
        input("wait 20", "mouse right", "wait 10", "mouse left", "wait 2");
        // A UAV duration above zero is how the mark shows on the soldier.
        assertTrue(AVAEntityData.entity(soldier).getUAVDuration() > 0);
        // Removes the soldier, the items and creative building so later tests start without them.
        soldier.discard();
        game.player.getInventory().clearContent();
        game.player.getAbilities().instabuild = false;
    }
}
