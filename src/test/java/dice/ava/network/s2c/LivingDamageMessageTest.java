/*
 * Checks what the client shows for the server's damage notices: hit and kill markers and killfeed
 * rows, under the server's announce levels 0 to 3 and the client's killfeed switch. One game is
 * shared; the client world's data is read for the markers. After each test the feed and marker
 * lists are emptied and both settings go back to level 2 and on, so every test starts from the
 * same state.
 */
package dice.ava.network.s2c;

import dice.ava.client.overlay.Killfeeds;
import dice.ava.config.AVAClientConfig;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.AVADamageSources;
import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * The client's hit markers, kill markers and killfeed from the server's damage notices.
 */
class LivingDamageMessageTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;
    /**
     * Taken from the client world, so it holds what the client received, not the server's copy.
     */
    static AVAWorldData client;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
        client = AVAWorldData.get(game.minecraft.level);
    }

    @AfterEach
    void clear() {
        Killfeeds.INSTANCE.getTips().clear();
        client.hitMarks.clear();
        client.killMarks.clear();
        AVAServerConfig.ANNOUNCE_KILLFEEDS.set(2);
        AVAClientConfig.ENABLE_KILLFEED.set(true);
    }

    private static Zombie zombie() {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, level);
        level.addFreshEntity(zombie);
        return zombie;
    }

    /** The server's notice that the killer killed the target with an M4A1. */
    private static void kill(LivingEntity killer, LivingEntity target) {
        // A DEATH notice naming the killer, the M4A1 and the target is sent straight to the
        // player.
        PacketDistributor.sendToPlayer(game.player, new LivingDamageMessage(killer.getId(), LivingDamageMessage.DEATH, AVAItems.M4A1.get(), target.getId()));
    }

    @Test
    void playersShotShowsAHitMarkerAndItsKillAFeedAndKillMarker() {
        Zombie zombie = zombie();
        // A bullet from the player that does 2 damage gives a hit marker on the zombie.
        zombie.hurt(AVADamageSources.causeBulletDamageIndirect(level, game.player, AVAItems.M4A1.get(), 0), 2);
        assertSame(zombie, client.hitMarks.get(0).getEntity());
        // Zeroed so the second hit is not dropped during the zombie's invulnerability after the
        // first.
        zombie.invulnerableTime = 0;
        zombie.hurt(AVADamageSources.causeBulletDamageIndirect(level, game.player, AVAItems.M4A1.get(), 0), 100);
        assertSame(zombie, client.killMarks.get(0).getEntity());
        Killfeeds.Feed feed = Killfeeds.INSTANCE.getTips().get(0);
        assertEquals(game.player.getDisplayName().getString(), feed.getKiller().orElseThrow().name.getString());
        assertSame(AVAItems.M4A1.get(), feed.getWeapon().getItem());
    }

    @Test
    void killfeedAnnouncesWiderKillsAtHigherLevels() {
        Zombie a = zombie(), b = zombie();
        // At level 1 the player's own kill gives a kill marker but no feed row.
        AVAServerConfig.ANNOUNCE_KILLFEEDS.set(1);
        kill(game.minecraft.player, a);
        assertEquals(0, Killfeeds.INSTANCE.getTips().size());
        // The kill marker shows without a feed entry.
        assertEquals(1, client.killMarks.size());

        // At level 2 a kill between two zombies adds no row, but a kill of the player does.
        AVAServerConfig.ANNOUNCE_KILLFEEDS.set(2);
        kill(a, b);
        assertEquals(0, Killfeeds.INSTANCE.getTips().size());
        kill(a, game.minecraft.player);
        assertEquals(1, Killfeeds.INSTANCE.getTips().size());

        // At level 3 even the zombie's kill of the other zombie adds a row; kill markers stay at
        // one, the player's own kill.
        AVAServerConfig.ANNOUNCE_KILLFEEDS.set(3);
        kill(a, b);
        assertEquals(2, Killfeeds.INSTANCE.getTips().size());
        assertEquals(1, client.killMarks.size());
    }

    @Test
    void killfeedOffOnServerOrClientShowsNoFeedNorKillMarker() {
        Zombie zombie = zombie();
        // Level 0 on the server and the client switch off each stop both the row and the kill
        // marker.
        AVAServerConfig.ANNOUNCE_KILLFEEDS.set(0);
        kill(game.minecraft.player, zombie);
        AVAServerConfig.ANNOUNCE_KILLFEEDS.set(3);
        AVAClientConfig.ENABLE_KILLFEED.set(false);
        kill(game.minecraft.player, zombie);
        assertEquals(0, Killfeeds.INSTANCE.getTips().size());
        assertEquals(0, client.killMarks.size());
    }

    @Test
    void killfeedRowsLeaveAfterTheirLife() {
        kill(game.player, zombie());
        // A row lasts Killfeeds.LIFE ticks: still there after that many ticks, gone one tick
        // later.
        game.tick(Killfeeds.LIFE);
        assertEquals(1, Killfeeds.INSTANCE.getTips().size());
        game.tick(1);
        assertEquals(0, Killfeeds.INSTANCE.getTips().size());
    }
}
