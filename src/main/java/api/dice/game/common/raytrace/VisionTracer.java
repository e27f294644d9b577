/*
 * Samples a straight ray from a start point to a destination and reports which blocks and entities
 * lie on it. It can return the first hit, or a list of hits that wear down a penetration budget.
 * setToVec rebuilds the sample points, the ClipContext and the entity search box together, and
 * every trace reads the state it set. The static isInSight helpers combine angle cones with a
 * traced line of sight. Vision-blocking entities may use their own box, and they can be counted or
 * ignored.
 */
package api.dice.game.common.raytrace;

import api.dice.game.common.entity.IVisionBlockingEntity;
import api.dice.game.common.entity.ModEntityUtil;
import api.prongon.data.Pair;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VisionTracer {
    public final Level world;
    @Nullable
    public final Entity entity;
    public final Vec3 fromVec;
    /**
     * Margin added around the from→to box when searching for entities. For example, from (0,0,0)
     * to (10,0,0) with 8 gives a box from (-8,-8,-8) to (18,8,8).
     */
    public final float entitySizeTolerance;
    public final ClipContext.Block blockMode;
    public final ClipContext.Fluid fluidMode;
    public final CollisionContext collisionContext;
    /**
     * When true, vision-blocking entities are traced with their ordinary bounding box, and
     * traceEntity skips them altogether.
     */
    public final boolean ignoresVisionBlockingEntities;
    /**
     * Block positions that traceBlock passes over. The list is stored as given, not copied.
     */
    private final List<BlockPos> ignoredPositions;
    private final Predicate<Entity> entityFilter;

    public Vec3 toVec;
    /**
     * Sample points along the ray, spaced 1/accuracy blocks apart from fromVec. They are rebuilt
     * on every setToVec.
     */
    private final List<Vec3> allVecs = new ArrayList<>();

    public ClipContext clipContext;
    private AABB entityDetectBB;

    /**
     * Samples per block. Only calculateAllVecs reads it.
     */
    private float accuracy = 20;

    public VisionTracer(
            Level world, @Nullable Entity entity, Vec3 fromVec, @Nullable Vec3 toVec,
            float entitySizeTolerance, ClipContext.Block blockMode, ClipContext.Fluid fluidMode,
            boolean ignoresVisionBlockingEntities, List<BlockPos> ignoredPositions, Predicate<Entity> entityFilter,
            boolean safe
    ) {
        this.world = world;
        this.entity = entity;
        this.fromVec = fromVec;
        this.entitySizeTolerance = entitySizeTolerance;
        this.blockMode = blockMode;
        this.fluidMode = fluidMode;
        this.ignoresVisionBlockingEntities = ignoresVisionBlockingEntities;
        // Without an entity, shapes that depend on the viewer use the empty context.
        this.collisionContext = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        this.ignoredPositions = ignoredPositions;
        this.entityFilter = entityFilter;
        // With no destination, clipContext, entityDetectBB and the samples stay unset until
        // setToVec is called, and the traces read them directly.
        if(toVec != null) this.setToVec(toVec, safe);
    }

    public static <E extends Entity> List<E> getEntitiesInSight(
            Class<E> entityClass, LivingEntity from, int width, int height, int length,
            Predicate<E> entityFilter,int scanCount, boolean ignoreEntities, boolean ignoresVisionBlockingEntities) {
        // length only inflates the search box. width and height are the horizontal and vertical
        // cone angles in degrees, and each candidate must also have a clear visual line.
        return from.level().getEntitiesOfClass(entityClass, from.getBoundingBox().inflate(length), entityFilter).stream()
                .filter(e -> VisionTracer.isInSight(from, e, true,
                        width, height, scanCount, ignoreEntities, ignoresVisionBlockingEntities)
                ).collect(Collectors.toList());
    }

    public static boolean isInSight(@Nonnull Entity from, Entity to, boolean visual, int width, int height, int scanCount, boolean ignoreEntities, boolean ignoresVisionBlockingEntities) {
        Vec3 toVec = to.position();
        // The cheap angle checks run first, so a ray trace is only built for entities inside both
        // cones.
        if(!isInConeSightHorizontal(from, toVec, width) || !isInConeSightVertical(from, toVec, height)) return false;

        return !VisionTracerBuilder.ofEntity(from, true)
                .entityFilter(e -> e != from && (!ignoreEntities || e == to || e instanceof IVisionBlockingEntity))
                .blockMode(visual ? ClipContext.Block.VISUAL : ClipContext.Block.COLLIDER)
                .ignoresVisionBlockingEntities(ignoresVisionBlockingEntities)
                .build(true)
                .traceEntityTarget(to, scanCount)
                .isEmpty();
    }

    public static boolean isInConeSightHorizontal(Entity from, Vec3 to, int angle) {
        // The yaw is taken mod 360 and both sides of the facing count. With angle 60, yaws of 30
        // and 350 pass while 180 fails.
        float yawDegree = ModEntityUtil.getRelativeDegreesHorizontal(from, to) % 360;
        return yawDegree <= angle || yawDegree >= 360 - angle;
    }

    public static boolean isInConeSightVertical(Entity from, Vec3 to, int angle) {
        float pitchDegree = ModEntityUtil.getRelativeDegreesVertical(from, to);
        // Above and below are treated alike: with angle 45, pitches of -40 and 40 both pass.
        return Math.abs(pitchDegree) <= angle;
    }

    /**
     * The existing samples are kept; the new spacing applies from the next setToVec.
     */
    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setToVec(Vec3 toVec, boolean safe) {
        this.toVec = toVec;
        allVecs.clear();
        // Sampling stops at the world's build height range.
        allVecs.addAll(calculateAllVecs(fromVec, this.toVec, world.getMinBuildHeight(), world.getMaxBuildHeight()));
        // In safe mode a ray with no samples throws, for example one whose two ends coincide.
        if(safe && this.allVecs.isEmpty()) throw new IllegalArgumentException(String.format("Tracer is empty: from %s to %s", fromVec, this.toVec));
        this.clipContext = new ClipContext(fromVec, toVec, blockMode, fluidMode, collisionContext);
        getEntityDetectBB();
        // The box is rebuilt for the new destination. getEntityDetectBB alone would keep a box
        // cached for an earlier destination.
        this.entityDetectBB = new AABB(fromVec, toVec).inflate(entitySizeTolerance);
    }

    public AABB getEntityDetectBB() {
        // Built once, on first request. With no destination it is a point box at fromVec, inflated
        // by the tolerance.
        if(this.entityDetectBB == null) this.entityDetectBB = (new AABB(fromVec, toVec != null ? toVec : fromVec)).inflate(entitySizeTolerance);
        return entityDetectBB;
    }

    public AABB getEntityAABBForRayTracing(Entity entity) {
        // A vision-blocking entity uses its vision box only while such entities are not ignored.
        AABB bb = (this.ignoresVisionBlockingEntities || !(entity instanceof IVisionBlockingEntity visionBlocker)) ? entity.getBoundingBox() : visionBlocker.getVisionBlockingBox();
        // The box grows 0.15 each way and stretches back along ten ticks of the entity's motion,
        // so a moving entity is still hit where it just was. For example, motion (0.2, 0, 0)
        // lowers the minimum x by 2. Vertical motion is left out while the entity is on the
        // ground.
        return bb.inflate(0.15f).expandTowards(entity.getDeltaMovement().multiply(-10, entity.onGround() ? 0 : -10, -10));
    }

    public List<Vec3> getAllVecs() {
        // Returns a copy, so callers cannot alter the samples.
        return new ArrayList<>(allVecs);
    }

    @Nullable
    public HitResult traceSingle() {
        BlockHitResult blockRes = traceBlock();
        EntityHitResult entityRes = traceEntity();

        // On a block miss the entity result is returned, and it may be null.
        if(blockRes.getType() == HitResult.Type.MISS) return entityRes;
        if(entityRes != null)
            return blockRes.getLocation().distanceTo(fromVec) >= entityRes.getLocation().distanceTo(fromVec)
                    ? entityRes : blockRes;

        return blockRes;
    }

    public BlockHitResult traceBlock() {
        return BlockGetter.traverseBlocks(fromVec, toVec, clipContext, (childClipContext, pos) -> {
            BlockState blockState = this.world.getBlockState(pos);
            FluidState fluidState = this.world.getFluidState(pos);

            // Skip see-through blocks with no fluid to hit in visual mode, fake blocks and ignored positions
            if(
                    isSeeThroughBlock(blockState) && this.blockMode == ClipContext.Block.VISUAL && childClipContext.getFluidShape(fluidState, this.world, pos).isEmpty() ||
                            isFakeBlock(blockState) ||
                            this.ignoredPositions.contains(pos)
            ) return null;

            Vec3 from = childClipContext.getFrom();
            Vec3 to = childClipContext.getTo();
            BlockHitResult blockRaycastResult = this.world.clipWithInteractionOverride(from, to, pos, childClipContext.getBlockShape(blockState, this.world, pos), blockState);
            BlockHitResult fluidRaycastResult = childClipContext.getFluidShape(fluidState, this.world, pos).clip(from, to, pos);
            double blockDistance = blockRaycastResult == null ? Double.MAX_VALUE : childClipContext.getFrom().distanceToSqr(blockRaycastResult.getLocation());
            double fluidDistance = fluidRaycastResult == null ? Double.MAX_VALUE : childClipContext.getFrom().distanceToSqr(fluidRaycastResult.getLocation());
            // The nearer of the block and fluid hits is kept, and the block wins a tie. When
            // neither hits, the returned null continues the traversal.
            return blockDistance > fluidDistance ? fluidRaycastResult : blockRaycastResult;
        }, clipCtx -> {
            // On a full miss the result sits at the destination, facing back toward the start.
            Vec3 vec3 = clipCtx.getFrom().subtract(clipCtx.getTo());
            return BlockHitResult.miss(clipCtx.getTo(), Direction.getNearest(vec3.x, vec3.y, vec3.z), BlockPos.containing(clipCtx.getTo()));
        });
    }

    public static boolean isFakeBlock(BlockState state) {
        // Light and barrier blocks are invisible in normal play, so they never stop a visual or
        // collider trace here.
        return state.is(Blocks.LIGHT) || state.is(Blocks.BARRIER);
    }

    public static boolean isSeeThroughBlock(BlockState state) {
        // Any block that cannot occlude also counts as see-through.
        return isFakeBlock(state) || state.isAir() || !state.canOcclude();
    }

    @Nullable
    public EntityHitResult traceEntity() {
        double distance = Double.MAX_VALUE;
        Entity hit = null;
        Vec3 hitLocation = null;

        List<Entity> entities = world.getEntities(this.entity, entityDetectBB, this.entityFilter.and(target -> {
            // Spectators and dead entities are never hit. A vision-blocking entity counts only
            // while it blocks vision and the tracer does not ignore such entities.
            if (target.isSpectator() || !target.isAlive()) return false;
            return !(target instanceof IVisionBlockingEntity visionBlocker) || (visionBlocker.shouldBeBlockingVision() && (!this.ignoresVisionBlockingEntities));
        }));
        for (Entity ent : entities) {
            AABB aabb = getEntityAABBForRayTracing(ent);
            // A start inside an entity's box is a hit at the start at once. It is returned without
            // comparing it against the other entities.
            if (aabb.contains(fromVec)) return new EntityHitResult(ent, fromVec);

            Optional<Vec3> optionalVec = aabb.clip(fromVec, toVec);
            if (optionalVec.isPresent()) {
                // Squared distances are enough to pick the nearest hit.
                double entityDistance = fromVec.distanceToSqr(optionalVec.get());
                if (entityDistance < distance) {
                    hit = ent;
                    hitLocation = optionalVec.get();
                    distance = entityDistance;
                }
            }
        }
        return hit == null ? null : new EntityHitResult(hit, hitLocation);
    }

    public List<Vec3> traceEntityTarget(Entity target, int scanCount) {
        Vec3 vec3 = target.position();
        float height = target.getBbHeight();

        // A single scan aims at mid-height.
        if(scanCount == 1) {
            this.setToVec(vec3.add(0, height/2, 0), true);
            Vec3 result = traceEntityTarget(target);
            return result != null ? ImmutableList.of(result) : ImmutableList.of();
        }

        List<Vec3> res = new ArrayList<>();
        // Samples start at the feet and rise by height/scanCount, so the top is never sampled.
        // Height 1.8 with scanCount 3 gives offsets 0, 0.6 and 1.2. A scanCount below 1 gives an
        // empty list. Each sample moves this tracer's destination, which is left at the last one.
        float eachHeight = height / scanCount;

        for (int i = 0; i < scanCount; ++i){
            this.setToVec(vec3.add(0, eachHeight * i, 0), true);
            Vec3 result = traceEntityTarget(target);
            if(result != null) res.add(result);
        }
        return res;
    }

    @Nullable
    private Vec3 traceEntityTarget(Entity target) {
        // Any block hit on the way hides the target.
        if(traceBlock().getType() != HitResult.Type.MISS) return null;

        EntityHitResult entityResult = traceEntity();
        if(entityResult == null) return null;

        // Another entity nearer on the line also hides the target.
        return entityResult.getEntity() == target ? entityResult.getLocation() : null;
    }

    public List<Pair<BlockHitResult, Float>> traceBlocks(float health, BiFunction<Level, BlockPos, Float> getHealthReduction) {
        List<Pair<BlockHitResult, Float>> list = new ArrayList<>();
        // Without samples there is no ray to walk.
        if(allVecs.isEmpty()) return list;

        // Hit distances are measured from the first sample, which is fromVec.
        Vec3 startVec = allVecs.get(0);
        Map<BlockPos, BlockState> cachedStateMap = new HashMap<>();

        for (int i = 0; i < allVecs.size() - 1; ++i) {
            Vec3 vec = allVecs.get(i);
            Vec3 vecNext = allVecs.get(i + 1);

            BlockPos pos = BlockPos.containing(vec);
            BlockPos posNext = BlockPos.containing(vecNext);

            // Neighbouring samples mostly share a block, so block states are cached per position
            // for this call.
            BlockState state = cachedStateMap.computeIfAbsent(pos, world::getBlockState);
            BlockState stateNext = cachedStateMap.computeIfAbsent(posNext, world::getBlockState);

            VoxelShape shape = state.getCollisionShape(world, pos, CollisionContext.empty());
            VoxelShape shapeNext = stateNext.getCollisionShape(world, posNext, CollisionContext.empty());
            // A pair is skipped without a clip when neither of its blocks has a shape that
            // matters.
            if(isNegligible(state, shape) && isNegligible(stateNext, shapeNext)) continue;

            // A sample counts as outside a block when it lies in none of the shape's boxes, moved
            // to the block's position.
            boolean isNegligible = shape.isEmpty() || shape.toAabbs().stream().noneMatch(aabb -> aabb.move(pos).contains(vec));
            boolean isNegligibleNext = shapeNext.isEmpty() || shapeNext.toAabbs().stream().noneMatch(aabb -> aabb.move(posNext).contains(vecNext));

            BlockHitResult blockHitResult;
            // Entering a block: clip forward against the next block, which gives its entry face.
            if(isNegligible && !isNegligibleNext) {
                blockHitResult = world.clipWithInteractionOverride(vec, vecNext, posNext, shapeNext, stateNext);
            }else if(!isNegligible && isNegligibleNext) {
                blockHitResult = world.clipWithInteractionOverride(vecNext, vec, pos, shape, state);
            }else {
                blockHitResult = world.clipWithInteractionOverride(vec, vecNext, pos, shape, state);
            }

            if(blockHitResult != null) {
                // Each hit takes its block's reduction. Once the budget falls to 0.1 or less, the
                // list ends with the hit that spent it.
                health -= getHealthReduction.apply(world, blockHitResult.getBlockPos());
                list.add(Pair.of(blockHitResult, (float) startVec.distanceTo(blockHitResult.getLocation())));
                if(health <= 0.1f) return list;
            }
        }
        return list;
    }

    /**
     * Entities are taken nearest first by position. Every sample inside an inflated box adds a hit
     * and a deduction. A 0.6-wide box grows to 0.9 and gives about 18 hits at accuracy 20. Only
     * entityFilter and being alive (a dying body stops nothing) apply here.
     */
    public List<Pair<EntityHitResult, Float>> traceEntities(float health, Function<Entity, Float> getHealthReduction) {
        List<Pair<EntityHitResult, Float>> list = new ArrayList<>();
        if(allVecs.isEmpty()) return list;

        List<Entity> entities = world.getEntities(this.entity, entityDetectBB, entityFilter.and(Entity::isAlive));
        entities.sort(Comparator.comparingDouble(entity -> entity.position().distanceTo(fromVec)));
        entityLoop: for(Entity entity : entities) {
            AABB aabb = getEntityAABBForRayTracing(entity);
            for(Vec3 vec : allVecs.stream().filter(aabb::contains).toList()) {
                // The hit is recorded before the deduction, so the hit that uses up the budget is
                // included. The labelled break ends both loops.
                list.add(Pair.of(new EntityHitResult(entity, vec), (float) fromVec.distanceTo(vec)));
                health -= getHealthReduction.apply(entity);
                if(health <= 0.1f) break entityLoop;
            }
        }
        return list;
    }

    private static boolean isNegligible(BlockState state, @Nullable VoxelShape shape) {
        // && binds before ||, so an empty shape, air, barrier or light each count as negligible. A
        // null shape falls through to the block checks only.
        return shape != null && shape.isEmpty() || state.isAir()
                || state.getBlock() == Blocks.BARRIER || state.getBlock() == Blocks.LIGHT;
    }

    private List<Vec3> calculateAllVecs(Vec3 fromVec, Vec3 toVec, int minHeight, int maxHeight) {
        List<Vec3> list = new ArrayList<>();
        // One step is 1/accuracy blocks along the ray, so accuracy 20 gives 0.05. Equal ends
        // normalise to a zero vector, and dist 0 leaves the list empty.
        Vec3 eachStep = toVec.subtract(fromVec).normalize().scale(1d / accuracy);
        Vec3 toCheckVec = fromVec;
        double dist = fromVec.distanceTo(toVec);

        // Steps of 1/accuracy blocks, none past toVec. It stops before adding a point whose y
        // leaves the build range.
        for(float i = 0; i < dist; ++i) {
            // The outer loop runs dist rounded up times accuracy passes, which covers every point
            // up to dist. For example, dist 2.5 allows 60 passes for about 51 points.
            for (int s = 0; s < accuracy; ++s) {
                if (fromVec.distanceTo(toCheckVec) > dist) return list;
                list.add(toCheckVec);
                // From the start: summed steps drift, and a point a hair off a face clips as inside.
                toCheckVec = fromVec.add(eachStep.scale(list.size()));
                double y = toCheckVec.y();
                if(y < minHeight || y > maxHeight) return list;
            }
        }
        return list;
    }
}
