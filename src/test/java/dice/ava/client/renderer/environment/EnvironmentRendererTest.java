package dice.ava.client.renderer.environment;

import dice.ava.data_attachment.AVAWorldData;
import dice.ava.item.AVAItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The world's effects as the level's frame draws them, played through the example host's lines.
 */
class EnvironmentRendererTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        game.command("/fill -16 63 -16 16 63 16 minecraft:stone");
    }

    private static void input(String... lines) {
        for (String line : lines)
            game.input(line, game::tick);
    }

    private static void select(Item item) {
        for (int slot = 0; slot < 9; slot++)
            if (game.player.getInventory().getItem(slot).is(item))
                input("key " + (slot + 1), "wait 20");
    }

    /** What the level drew in the last frame with the texture or render type. */
    private static List<GameRenderer.Drawn> drawn(String what) {
        return game.minecraft.gameRenderer.getLevelFrame().stream().filter(drawn -> drawn.what().equals(what)).toList();
    }

    private static Vec3 centre(List<Vec3> vertices) {
        return vertices.stream().reduce(Vec3.ZERO, Vec3::add).scale(1.0 / vertices.size());
    }

    @Test
    void aShotWallKeepsABulletHoleTheRendererDrawsForItsLife() {
        // Out of reach and first in the list: it is skipped, and the holes after it still drawn.
        AVAWorldData.get(game.minecraft.level).bulletHoles.add(new EnvironmentObjectEffect(BlockPos.ZERO, new Vec3(0.5, 64.5, 500), Direction.NORTH, true));
        // Looking a little down, so that no sample point of the bullet's trace falls just short of
        // the wall's face whatever the spread (a trace that starts inside a block leaves no hole).
        input("/fill -1 64 6 1 66 6 minecraft:stone", "/give @s ava:m4a1", "/give @s ava:regular_rifle_magazine", "/tp 0 64 0 0 5");
        select(AVAItems.M4A1.get());
        input("key R", "wait 60", "mouse left", "wait 2");
        List<GameRenderer.Drawn> holes = drawn("ava:textures/environment/bullet_hole.png");
        assertEquals(1, holes.size());
        assertEquals(4, holes.getFirst().vertices().size());
        // On the wall's north face, a little off it.
        assertEquals(6, centre(holes.getFirst().vertices()).z, 0.03);
        game.tick(600);
        assertTrue(drawn("ava:textures/environment/bullet_hole.png").isEmpty());
    }

    @Test
    void aPingIsDrawnWhereItPointsForItsLife() {
        input("/setblock 8 65 9 minecraft:stone", "/tp 8 64 0 0 0", "mouse middle", "wait 2");
        List<GameRenderer.Drawn> pings = drawn("ava:textures/overlay/active_ping_move.png");
        assertEquals(1, pings.size());
        Vec3 ping = AVAWorldData.get(game.minecraft.level).activePings.getFirst().getVec(0);
        assertEquals(0, centre(pings.getFirst().vertices()).distanceTo(ping), 1e-3);
        game.tick(100);
        assertTrue(drawn("ava:textures/overlay/active_ping_move.png").isEmpty());
    }

    @Test
    void aThrownGrenadeDrawsItsTrailUntilItsPointsAreGone() {
        input("/give @s ava:m67", "/tp -8 64 10 180 0");
        select(AVAItems.M67.get());
        input("mouse left", "wait 25");
        List<GameRenderer.Drawn> trails = drawn("lines_3.0");
        assertEquals(1, trails.size());
        assertTrue(trails.getFirst().vertices().getLast().z < 9, "the trail follows the grenade thrown north");
        input("wait 120");
        assertTrue(drawn("lines_3.0").isEmpty() && AVAWorldData.get(game.minecraft.level).grenadeTrails.isEmpty());
    }

    @Test
    void nightVisionScalesTheFogColourUntilItsBrightestIsFull() {
        input("/time set midnight", "wait 1");
        float[] night = game.minecraft.gameRenderer.getFogColour();
        assertEquals(0.1F, night[2], 1e-4);
        input("key N", "wait 1");
        float[] seen = game.minecraft.gameRenderer.getFogColour();
        assertEquals(1, seen[2], 1e-4);
        assertEquals(night[0] / night[2], seen[0], 1e-4);
        input("key N", "/time set noon");
    }
}
