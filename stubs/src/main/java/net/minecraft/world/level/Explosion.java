// Stand-in for Minecraft 1.21.1's Explosion: breaks the blocks within its radius that its calculator lets it break.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final ExplosionDamageCalculator calculator;
    private final Vec3 center;
    private final float radius;
    private final boolean breaksBlocks;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, @Nullable Entity source, ExplosionDamageCalculator calculator, Vec3 center, float radius, boolean breaksBlocks) {
        this.level = level;
        this.source = source;
        this.calculator = calculator;
        this.center = center;
        this.radius = radius;
        this.breaksBlocks = breaksBlocks;
    }

    public Vec3 center() {
        return center;
    }

    /** The non-air blocks within the radius that the calculator lets it break, nearest first. */
    public void explode() {
        if (!breaksBlocks)
            return;
        // Unlike Minecraft, which casts rays from the centre that blast resistance weakens and
        // also hurts entities and can set fire, this stub takes every block in the sphere,
        // ignoring resistance.
        BlockPos origin = BlockPos.containing(center);
        int reach = (int) Math.ceil(radius);
        BlockPos.betweenClosedStream(origin.offset(-reach, -reach, -reach), origin.offset(reach, reach, reach))
                .filter(pos -> Vec3.atCenterOf(pos).distanceTo(center) <= radius)
                .sorted((a, b) -> Double.compare(Vec3.atCenterOf(a).distanceTo(center), Vec3.atCenterOf(b).distanceTo(center)))
                .forEach(pos -> {
                    BlockState state = level.getBlockState(pos);
                    if (!state.isAir() && calculator.shouldBlockExplode(this, level, pos, state, radius))
                        toBlow.add(pos);
                });
    }

    public void finalizeExplosion() {
        toBlow.forEach(pos -> level.removeBlock(pos, false));
    }

}
