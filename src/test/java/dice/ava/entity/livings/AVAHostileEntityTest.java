package dice.ava.entity.livings;

import dice.ava.entity.projectile.ToxicSmokeGrenadeEntity;
import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AVAHostileEntityTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        game.command("/fill -16 63 -16 16 63 16 minecraft:stone");
    }

    /** Each test starts with a healed player and no other entity. */
    @BeforeEach
    void clear() {
        game.server.overworld().getEntitiesOfClass(Entity.class, new AABB(-64, 0, -64, 64, 128, 64), e -> e != game.player).forEach(Entity::discard);
        game.player.setHealth(game.player.getMaxHealth());
    }

    @Test
    void rifleGuardShootsThePlayer() {
        game.player.setPos(0, 64, 0);
        game.command("/summon ava:rifle_guard 0 64 15");
        AVAHostileEntity guard = game.server.overworld().getEntitiesOfClass(AVAHostileEntity.class, game.player.getBoundingBox().inflate(20)).getFirst();
        // It arms itself from its pool, ava:entity_weapon/rifle_guard: the XM8.
        assertEquals(AVAItems.XM8.get(), guard.getMainHandItem().getItem());
        for (int tick = 0; tick < 200 && game.player.getHealth() == game.player.getMaxHealth(); tick++)
            game.tick();
        assertEquals(game.player, guard.getTarget());
        assertTrue(game.player.getHealth() < game.player.getMaxHealth());
    }

    @Test
    void prisonerStrikesThePlayerAndToxicSmokeGuardThrowsAtIt() {
        game.player.setPos(0, 64, 0);
        game.command("/summon ava:red_prisoner 0 64 3");
        game.command("/summon ava:toxic_smoke_guard 0 64 -10");
        // The prisoner walks up and strikes with its axe; the guard throws the grenade of its pool. Each
        // takes its target by chance, so both are waited for, within 140 ticks: its gas hurts from 150
        // ticks after the throw, so the hurt is the prisoner's.
        boolean thrown = false;
        for (int tick = 0; tick < 140 && !(thrown && game.player.getHealth() < game.player.getMaxHealth()); tick++) {
            game.tick();
            thrown |= !game.server.overworld().getEntitiesOfClass(ToxicSmokeGrenadeEntity.class, new AABB(-16, 60, -16, 16, 70, 16)).isEmpty();
        }
        assertTrue(game.player.getHealth() < game.player.getMaxHealth());
        assertTrue(thrown);
    }
}
