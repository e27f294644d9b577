/*
 * Explosion and block-area helpers. Entity, block and flash explosions each build a VisionTracer
 * from their source and hand it to createExplosion, which traces rays from the source to each
 * nearby living entity, averages falloff damage over the rays, plays the sound and then triggers a
 * vanilla world explosion through createExplosionForBlocks. The flash variant turns the returned
 * hit distances into flash durations instead of damage. The area helpers test every block in a box
 * around a position, which the site checks rely on.
 */
package dice.ava.util;

import api.dice.game.common.ModCommonUtil;
import api.dice.game.common.raytrace.VisionTracer;
import api.dice.game.common.raytrace.VisionTracerBuilder;
import api.prongon.data.Pair;
import api.prongon.func.Func;

import com.google.common.collect.ImmutableList;

import dice.ava.data_attachment.AVAEntityData;
import dice.ava.entity.base.AVAEntity;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.world.AVABlockOnlyExplosionCalculator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class AVAWorldUtil {

  public static List<Pair<Entity, Float>> createEntityExplosion(DamageSource damageSource, AVAEntity explosiveEntity,
                                                                float radius, Func damageCalc, float damage,
                                                                int scanCount, Holder<SoundEvent> explosionSound,
                                                                Predicate<Entity> entityTest)
  {
    // The tracer starts at the explosive, skips the explosive itself, is stopped by block
    // collision shapes and sees through vision-blocking entities.
    return createExplosion(VisionTracerBuilder.ofEntity(explosiveEntity, false).entityFilter(e -> e != explosiveEntity)
                                              .blockMode(ClipContext.Block.COLLIDER).ignoresVisionBlockingEntities(true).build(true),
                           damageSource, explosiveEntity, radius, damageCalc, damage, scanCount, explosionSound,
                           Level.ExplosionInteraction.TNT, entityTest);
  }

  public static List<Pair<Entity, Float>> createBlockExplosion(ServerLevel world, BlockPos pos, DamageSource damageSource,
                                                               float radius, Func damageCalc, float damage,
                                                               int scanCount, Holder<SoundEvent> explosionSound,
                                                               Predicate<Entity> entityTest)
  {
    // No source entity is passed, so getEntities excludes nothing beyond entityTest and the sound
    // source falls back to PLAYERS.
    return createExplosion(VisionTracerBuilder.ofBlock(world, pos).blockMode(ClipContext.Block.COLLIDER)
                                              .ignoresVisionBlockingEntities(true).build(true),
                           damageSource, null, radius, damageCalc, damage,
                           scanCount, explosionSound, Level.ExplosionInteraction.TNT,
                           entityTest);
  }

  /**
   * A null damage source means nobody is hurt. Flash duration comes from the nearest in-range hit
   * distance through EXIT_FALL_OFF, capped by flash; a flashed player's client is told. Visual
   * shapes and vision-blocking entities stop the two scan rays.
   */
  public static void createFlashExplosion(ServerLevel world, @Nullable AVAEntity explosiveEntity, Vec3 sourcePos, float radius,
                                          int flash, Holder<SoundEvent> explosionSound)
  {
    // Zero damage with AVACalculator.NONE and a null source only collects who was reached; TRIGGER
    // is passed on to the world explosion.
    for (Pair<Entity, Float> pair : createExplosion(VisionTracerBuilder.ofWorld(world, sourcePos).entityFilter(e -> e != explosiveEntity)
                                                                       .blockMode(ClipContext.Block.VISUAL).ignoresVisionBlockingEntities(false).build(true),
                                                    null, explosiveEntity, radius,AVACalculator.NONE, 0,
                                                    2, explosionSound, Level.ExplosionInteraction.TRIGGER,
                                                    entity -> entity instanceof LivingEntity && entity != explosiveEntity))
    {
      AVAEntityData.entity(pair.getA()).setFlashDuration(AVACalculator.EXIT_FALL_OFF.apply(pair.getB(), radius, (float) flash).intValue());
      if (pair.getA() instanceof ServerPlayer player)
        DataToClientMessage.flash(player);
    }
    // createExplosion has already played this sound at a random pitch; this plays it again from
    // the source at pitch 1.0.
    world.playSound(null, sourcePos.x(), sourcePos.y(), sourcePos.z(), explosionSound, explosiveEntity == null ? SoundSource.PLAYERS : explosiveEntity.getSoundSource(),1.0f, 1.0f);
  }

  /**
   * @return List of affected entities with distance from source position - Pair(Entity, distance)
   */
  public static List<Pair<Entity, Float>> createExplosion(VisionTracer tracer, @Nullable DamageSource damageSource,
                                                          @Nullable AVAEntity explosiveEntity, float radius,
                                                          Func damageCalc, float damage, int scanCount,
                                                          Holder<SoundEvent> explosionSound, Level.ExplosionInteraction type,
                                                          Predicate<Entity> entityTest)
  {
    // A zero or negative radius returns an empty immutable list with no sound and no world
    // explosion.
    if (radius <= 0)
      return ImmutableList.of();
    final var affectedEntities = new ArrayList<Pair<Entity, Float>>();
    // Candidates come from the tracer's detection box grown by radius; getEntities leaves out the
    // explosive itself, and dead or non-living entities are skipped.
    for (final var target : tracer.world.getEntities(explosiveEntity, tracer.getEntityDetectBB().inflate(radius), entityTest)) {
      if (!target.isAlive() || !(target instanceof LivingEntity))
        continue;
      final var  hitPos            = tracer.traceEntityTarget(target, scanCount);
      if (!hitPos.isEmpty()) {
        float accumulatedDamage = 0;
        float minDist = Float.MAX_VALUE;
        for (final var pos : hitPos) {
          float dist = (float)pos.distanceTo(tracer.fromVec);
          if (dist <= radius) {
            // Each in-range ray adds its falloff share divided by scanCount, so missed rays count
            // as zero: with scanCount 4 and two rays each worth 10 damage, the target takes 5.
            accumulatedDamage += (damageCalc.apply(dist, radius, damage) / scanCount);
            minDist = Math.min(minDist, dist);
          }
        }
        // An entity is recorded when at least one ray landed within radius, even if its damage was
        // too small to apply or no damage source was given.
        if (minDist <= radius) {
          // Totals of 0.1 or less are not applied.
          if (damageSource != null && accumulatedDamage > 0.1f) {
            target.hurt(damageSource, accumulatedDamage);
          }
          affectedEntities.add(Pair.of(target, minDist));
        }
      }
    }
    tracer.world.playSound(null, tracer.fromVec.x(), tracer.fromVec.y(), tracer.fromVec.z(), explosionSound,
                           explosiveEntity == null ? SoundSource.PLAYERS : explosiveEntity.getSoundSource(),
                           1f, 0.8f + tracer.world.getRandom().nextFloat() * 0.4f);

    // The cast requires the tracer's world to be a ServerLevel; the world explosion runs only
    // after all entity damage above is done.
    createExplosionForBlocks((ServerLevel) tracer.world, damageSource, explosiveEntity, tracer.fromVec, radius, explosionSound, type);
    return affectedEntities;
  }

  public static void createExplosionForBlocks(ServerLevel world, @Nullable DamageSource damageSource, @Nullable Entity projectile, Vec3 vec, float size, Holder<SoundEvent> sound, Level.ExplosionInteraction type) {
    // No fire is spawned; the AVABlockOnlyExplosionCalculator built from the projectile decides
    // what the vanilla explosion acts on, and size is used as its radius.
    world.explode(
      projectile,
      damageSource,
      new AVABlockOnlyExplosionCalculator(projectile),
      vec.x,
      vec.y,
      vec.z,
      size,
      false,
      type,
      ParticleTypes.EXPLOSION,
      ParticleTypes.EXPLOSION_EMITTER,
      sound);
  }

  public static boolean anyBlockPosMatches(BlockPos from, int horizontalRadius, int verticalRadius, Predicate<BlockPos> test) {
    // The box is inclusive at both corners, so horizontal 1 and vertical 0 check 3x1x3 = 9
    // positions; the stream stops at the first match.
    return BlockPos.betweenClosedStream(from.offset(-horizontalRadius, -verticalRadius, -horizontalRadius),
                                        from.offset( horizontalRadius,  verticalRadius,  horizontalRadius)).anyMatch(test);
  }

  public static boolean isInHorizontalArea(double x, double z, BlockPos from, BlockPos to) {
    // Only x and z are tested, so height is ignored.
    return ModCommonUtil.between(x, from.getX(), to.getX()) && ModCommonUtil.between(z, from.getZ(), to.getZ());
  }

  public static boolean hasBlockNearby(Entity entity, int radius, int height, Block block) {
    // Centers on the entity's block position and compares block identity, ignoring block state
    // properties.
    return anyBlockPosMatches(entity.blockPosition(), radius, height, pos -> entity.level().getBlockState(pos).getBlock() == block);
  }
}
