/*
 * Exercises VisionTracer against a live server level: isInSight for line of sight through
 * entities, blocks and the view cone, isInConeSightVertical for the vertical angle, and tracers
 * from VisionTracerBuilder for nearest-entity hits, block hits that spend penetration, and the
 * sampled points along the ray. The launcher starts once for the class, and its level and player
 * are shared by every test. For that reason, the tests that place blocks or spawn players stand
 * the viewer at different x values (0, 20, 40, 60) so that nothing they leave behind lies on
 * another test's ray.
 */
package api.dice.game.common.raytrace;

import api.dice.game.common.entity.ModEntityUtil;
import api.prongon.data.Pair;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VisionTracerTest {

    @TempDir
    static Path dir;
    static ServerLevel level;
    static ServerPlayer viewer;

    @BeforeAll
    static void start() {
        // A static @TempDir field is filled in before @BeforeAll runs, so dir is already set here.
        StandInLauncher game = StandInLauncher.start(dir);
        level = game.server.overworld();
        viewer = game.player;
    }

    /** Each test stands the viewer in its own strip of the world, looking along +Z. */
    private void standAt(double x) {
        // Adding 0.5 centres the viewer in the block column at x, so a block set at that x sits
        // straight ahead; yaw 0 and pitch 0 look along +Z.
        viewer.moveTo(x + 0.5, 64, 0.5, 0, 0);
    }

    private ServerPlayer playerAt(double x, double y, double z) {
        // The name joins x and z, so playerAt(0.5, 64, 10.5) is named P0.510.5.
        ServerPlayer player = new ServerPlayer(level.getServer(), level, "P" + x + z, 0);
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    @Test
    void wallsAndOtherEntitiesHideTheTarget() {
        standAt(0);
        ServerPlayer target = playerAt(0.5, 64, 10.5);
        // Clear view: the target stands 10 blocks straight ahead, well inside both 30-degree
        // limits.
        assertTrue(VisionTracer.isInSight(viewer, target, true, 30, 30, 3, false, true));

        ServerPlayer blocker = playerAt(0.5, 64, 5.5);
        // The blocker at z 5.5 stands between the two players, and with the seventh argument false
        // it hides the target; set to true, the same check passes through it.
        assertFalse(VisionTracer.isInSight(viewer, target, true, 30, 30, 3, false, true));
        assertTrue(VisionTracer.isInSight(viewer, target, true, 30, 30, 3, true, true));
        // Discarded so that the next failing check comes from the stone alone, not from the
        // blocker.
        blocker.discard();

        // Stone at z 5 from y 64 to 66 covers the whole line from the viewer's eyes to the target.
        for (int y = 64; y < 67; y++)
            level.setBlockAndUpdate(new BlockPos(0, y, 5), Blocks.STONE.defaultBlockState());
        assertFalse(VisionTracer.isInSight(viewer, target, true, 30, 30, 3, false, true));
        // Out of the cone: behind the viewer.
        assertFalse(VisionTracer.isInSight(viewer, playerAt(0.5, 64, -10.5), true, 30, 30, 3, false, true));
    }

    @Test
    void steepTargetsStayInsideAWideVerticalCone() {
        standAt(0);
        // The point rises sqrt(3) over a horizontal run of 1, and atan(sqrt(3) / 1) is 60 degrees.
        Vec3 above = new Vec3(1.5, 64 + Math.sqrt(3), 0.5);
        assertEquals(60, ModEntityUtil.getRelativeDegreesVertical(viewer, above), 1e-3);
        // 60 degrees lies under a limit of 70 and over a limit of 45, so the first check passes
        // and the second fails.
        assertTrue(VisionTracer.isInConeSightVertical(viewer, above, 70));
        assertFalse(VisionTracer.isInConeSightVertical(viewer, above, 45));
    }

    @Test
    void traceEntityGivesTheNearestEntityWithItsOwnHitPoint() {
        standAt(20);
        ServerPlayer near = playerAt(20.5, 64, 4.5);
        playerAt(20.5, 64, 8.5);
        // A ray 20 long along +Z from the viewer reaches both players, at z 4.5 and 8.5.
        VisionTracer tracer = VisionTracerBuilder.ofEntity(viewer, true).withDir(new Vec3(0, 0, 1), 20).build(true);
        EntityHitResult hit = tracer.traceEntity();
        assertNotNull(hit);
        assertEquals(near, hit.getEntity());
        // The near player's box surrounds z 4.5, so a hit point on the viewer's side of that box
        // has z below 4.5.
        assertTrue(hit.getLocation().z < 4.5, "entered the near box, not the far one: " + hit.getLocation());
    }

    @Test
    void everySampleInsideABlockCostsPenetrationUntilItRunsOut() {
        standAt(40);
        // Both stones sit at y 65, the height of the eye-level ray, one at z 3 and one at z 6.
        level.setBlockAndUpdate(new BlockPos(40, 65, 3), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(40, 65, 6), Blocks.STONE.defaultBlockState());
        // A ray 9.5 long from z 0.5 ends at z 10, past both stones.
        VisionTracer tracer = VisionTracerBuilder.ofEntity(viewer, true).withDir(new Vec3(0, 0, 1), 9.5).build(true);

        BlockHitResult first = tracer.traceBlock();
        assertEquals(HitResult.Type.BLOCK, first.getType());
        assertEquals(new BlockPos(40, 65, 3), first.getBlockPos());

        // About 20 samples a block at the default accuracy, in both blocks.
        List<Pair<BlockHitResult, Float>> hits = tracer.traceBlocks(100F, (world, pos) -> 1F);
        // Each stone is one block deep along the ray, so about 20 samples, give or take 1, fall in
        // each.
        assertEquals(20, hits.stream().filter(hit -> hit.getA().getBlockPos().getZ() == 3).count(), 1);
        assertEquals(20, hits.stream().filter(hit -> hit.getA().getBlockPos().getZ() == 6).count(), 1);
        // 2.5 matches the run from the viewer's z of 0.5 to the near face of the first stone at z
        // 3.
        assertEquals(2.5, hits.get(0).getB(), 0.01);
        // With a budget of 2.5 and a cost of 1 per sample, the budget stands at 2.5, 1.5 and 0.5
        // before the first three samples and is below zero after the third, so three hits come
        // back.
        assertEquals(3, tracer.traceBlocks(2.5F, (world, pos) -> 1F).size());

        List<Vec3> samples = tracer.getAllVecs();
        // The last sample lies at the ray's full length of 9.5, within 0.051, about one sample
        // step of 1/20.
        assertEquals(9.5, samples.get(samples.size() - 1).distanceTo(tracer.fromVec), 0.051);
        assertTrue(samples.stream().allMatch(vec -> vec.distanceTo(tracer.fromVec) <= 9.5), "no sample past the end of the ray");
    }

    @Test
    void aWallFaceOnASamplePointIsEnteredFromOutside() {
        standAt(60);
        // The near face lies 2.5 from the start, which is exactly 50 steps of 1/20, so a sample
        // falls right on the face.
        level.setBlockAndUpdate(new BlockPos(60, 65, 3), Blocks.STONE.defaultBlockState());
        VisionTracer tracer = VisionTracerBuilder.ofEntity(viewer, true).withDir(new Vec3(0, 0, 1), 20).build(true);
        BlockHitResult hit = tracer.traceBlocks(100F, (world, pos) -> 1F).get(0).getA();
        assertFalse(hit.isInside(), "a sample a hair inside the wall: " + hit.getLocation());
    }
}
