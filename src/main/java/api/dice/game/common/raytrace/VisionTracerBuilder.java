/*
 * Collects a VisionTracer's settings through chained setters, starting from a block, a player, an
 * entity or a free point. build hands all of them to the tracer constructor. The destination can
 * be an absolute point, an offset, or a direction with a distance, and each setter overwrites the
 * earlier value. Options left unset keep the defaults from the constructor and the field
 * initialisers.
 */
package api.dice.game.common.raytrace;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class VisionTracerBuilder {
    private final Level world;
    @Nullable
    private final Entity entity;
    private final Vec3 fromVec;

    private Vec3 toVec;

    /**
     * Defaults: an 8-block entity search margin, collider shapes, and vision-blocking entities
     * ignored.
     */
    private float entitySizeTolerance = 8F;
    private ClipContext.Block blockMode = ClipContext.Block.COLLIDER;
    private ClipContext.Fluid fluidMode;
    private boolean ignoresVisionBlockingEntities = true;
    private List<BlockPos> ignoredPositions;
    private Predicate<Entity> entityFilter;

    public static VisionTracerBuilder ofBlock(Level world, BlockPos blockPos) {
        // Starts at the block's centre and ignores that block, so the trace does not stop on its
        // own origin.
        return ofWorld(world, Vec3.atCenterOf(blockPos)).ignoredPositions(ImmutableList.of(blockPos));
    }

    public static VisionTracerBuilder ofPlayer(Player player, double dist) {
        // Starts at the eyes and runs dist blocks along the look direction.
        return ofEntity(player, true).withDir(player.getLookAngle(), dist);
    }

    public static VisionTracerBuilder ofEntity(Entity entity, boolean eye) {
        // Starts at the eyes, or at mid-body: the feet plus half the box height.
        return ofEntity(entity, eye ? entity.getEyePosition() : entity.position().add(0, entity.getBbHeight()/2, 0));
    }

    public static VisionTracerBuilder ofEntity(Entity entity, Vec3 fromVec) {
        // Excludes the entity itself. A later entityFilter call replaces this filter instead of
        // combining with it.
        return new VisionTracerBuilder(entity.level(), entity, fromVec).entityFilter(target -> target != entity);
    }

    public static VisionTracerBuilder ofWorld(Level world, Vec3 fromVec) {
        return new VisionTracerBuilder(world, null, fromVec);
    }

    private VisionTracerBuilder(Level world, @Nullable Entity entity, Vec3 fromVec) {
        this.world = world;
        this.entity = entity;
        this.fromVec = fromVec;
        this.fluidMode = ClipContext.Fluid.NONE;
        // By default there are no fluid hits and no ignored blocks, and every entity is accepted.
        this.ignoredPositions = new ArrayList<>();
        this.entityFilter = e -> true;
    }

    public VisionTracerBuilder withDest(Vec3 toVec) {
        this.toVec = toVec;
        return this;
    }

    public VisionTracerBuilder withVec(Vec3 vec3) {
        // An offset from the start, not an absolute point.
        this.toVec = this.fromVec.add(vec3);
        return this;
    }

    public VisionTracerBuilder withDir(Vec3 dirVec, double dist) {
        // The direction is normalised first, so only its heading matters and dist sets the length.
        this.toVec = this.fromVec.add(dirVec.normalize().scale(dist));
        return this;
    }

    public VisionTracerBuilder entitySizeTolerance(float entitySizeTolerance) {
        this.entitySizeTolerance = entitySizeTolerance;
        return this;
    }

    public VisionTracerBuilder blockMode(ClipContext.Block blockMode) {
        this.blockMode = blockMode;
        return this;
    }

    public VisionTracerBuilder fluidMode(ClipContext.Fluid fluidMode) {
        this.fluidMode = fluidMode;
        return this;
    }

    public VisionTracerBuilder ignoresVisionBlockingEntities(boolean ignoresVisionBlockingEntities) {
        this.ignoresVisionBlockingEntities = ignoresVisionBlockingEntities;
        return this;
    }

    public VisionTracerBuilder ignoredPositions(List<BlockPos> ignoredPositions) {
        // Stored as given; the tracer keeps this same list.
        this.ignoredPositions = ignoredPositions;
        return this;
    }

    public VisionTracerBuilder entityFilter(Predicate<Entity> entityFilter) {
        this.entityFilter = entityFilter;
        return this;
    }

    public VisionTracer build(boolean safe) {
        // With no destination set, the tracer starts without one. safe makes a zero-length ray
        // throw.
        return new VisionTracer(world, entity, fromVec, toVec, entitySizeTolerance, blockMode, fluidMode, ignoresVisionBlockingEntities, ignoredPositions, entityFilter, safe);
    }
}
