/*
 * Follows two short-lived effects through the world data of the server level and of the client
 * level in one game: a bullet hole sent from the server, and a hit mark added on the client for a
 * zombie. The game is ticked in steps. The hit mark must go when its zombie is discarded, the hole
 * must fade, and after 600 ticks the hole must be gone on both sides.
 */
package dice.ava.data_attachment;

import dice.ava.client.overlay.HitEffect;
import dice.ava.client.renderer.environment.EnvironmentObjectEffect;
import dice.ava.network.s2c.DataToClientMessage;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AVAWorldDataTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        // A stone floor at y 63 puts ground under the hole at (0.5, 64, 0.5), which is on an up
        // face, and under the zombie.
        game.command("/fill -8 63 -8 8 63 8 minecraft:stone");
    }

    @Test
    void effectsLeaveTheWorldDataAfterTheirLifeOnBothSides() {
        AVAWorldData server = AVAWorldData.get(game.server.overworld()), client = AVAWorldData.get(game.minecraft.level);
        DataToClientMessage.bulletHole(game.server.overworld(), new EnvironmentObjectEffect(BlockPos.ZERO, new Vec3(0.5, 64, 0.5), Direction.UP, true));
        Zombie zombie = new Zombie(EntityType.ZOMBIE, game.server.overworld());
        game.server.overworld().addFreshEntity(zombie);
        client.hitMarks.add(new HitEffect(zombie));
        game.tick(1);
        assertEquals(1, client.bulletHoles.size());
        EnvironmentObjectEffect hole = client.bulletHoles.getFirst();
        // Full until its last 20 ticks, over which a blended mark fades out.
        assertEquals(1, hole.lerpLive(0));
        // A hit mark goes with its entity.
        zombie.discard();
        game.tick(1);
        assertTrue(client.hitMarks.isEmpty());
        // After 1 + 1 + 588 = 590 ticks the hole has 10 ticks left, halfway through its last 20,
        // so lerpLive gives 0.5.
        game.tick(588);
        assertEquals(0.5F, hole.lerpLive(0), 1e-6);
        game.tick(10);
        assertTrue(server.bulletHoles.isEmpty() && client.bulletHoles.isEmpty(), "a bullet hole lives 600 ticks");
    }
}
