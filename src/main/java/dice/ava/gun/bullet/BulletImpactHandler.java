/*
 * Resolves one gun shot on the server. It traces blocks and entities along the tracer's path, then
 * walks both hit lists in order of distance, and each impact subtracts its penetration cost from
 * the remaining damage until too little is left. The shooter, weapon, hit sets, sound volume and
 * blood flag are fields of a shared singleton that doBulletTrace resets and sets on each call, and
 * onImpact reads them, so onImpact only has correct context inside that call. Block hits make
 * holes, sounds, particles and block reactions, while entity hits deal damage scaled by distance
 * and headshots and advance gun mastery tasks.
 */
package dice.ava.gun.bullet;

import api.dice.game.common.raytrace.VisionTracer;
import api.prongon.data.Pair;

import dice.ava.block.AVABlockReferences;
import dice.ava.client.renderer.environment.EnvironmentObjectEffect;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.AVADamageSources;
import dice.ava.entity.base.ICustomOnHitEffect;
import dice.ava.game.team.TeamSide;
import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.gun.mastery.tasks.DamageMasteryTask;
import dice.ava.gun.mastery.tasks.HeadshotMasteryTask;
import dice.ava.gun.mastery.tasks.HitMasteryTask;
import dice.ava.gun.mastery.tasks.KillMasteryTask;
import dice.ava.gun.mastery.tasks.KillTypeMasteryTask;
import dice.ava.item.armour.AVAArmourItem;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVABlockUtil;
import dice.ava.util.AVACalculator;
import dice.ava.util.AVAEntityUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.EnderDragonPart;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class BulletImpactHandler implements IBulletImpactHandler {
	/**
	 * Shared instance; its fields describe only the shot currently being traced.
	 */
	public static final BulletImpactHandler INSTANCE = new BulletImpactHandler();

	private Level world;
	private LivingEntity shooter;
	private ItemStack weapon;
	private float range;
	private float penetration;
	private RandomSource random;
	/**
	 * Block positions already hit by this shot; a repeat hit skips sound, particles and the game
	 * event but still costs penetration.
	 */
	private final Set<BlockPos> hitBlockPos = new HashSet<>();
	/**
	 * Entities already hit by this shot; Set.add returning false marks a repeat hit, which deals
	 * no damage.
	 */
	private final Set<Entity> hitEntities = new HashSet<>();
	/**
	 * Volume for the next block-hit sound, halved after each one played: 1.25, then 0.625, then
	 * 0.3125.
	 */
	private float blockBreakVolume = 1.25F;
	/**
	 * Set by an entity hit that leaves a blood mark, and consumed by the next block hit.
	 */
	private boolean blooded = false;

	@Override
	public Vec3 doBulletTrace(ServerLevel world, LivingEntity shooter, ItemStack weapon, VisionTracer tracer, BulletImpactHandler bulletImpactHandler, float damage, float range, float penetration, boolean trail) {
		this.world = world;
		this.shooter = shooter;
		this.weapon = weapon;
		this.range = range;
		this.penetration = penetration;
		this.random = shooter.getRandom();

		// The singleton is reused, so per-shot state from the previous shot must be cleared here.
		hitBlockPos.clear();
		hitEntities.clear();
		blockBreakVolume = 1.25F;
		blooded = false;
		// Stays the tracer's end point if nothing is hit.
		Vec3 endVec = tracer.toVec;

		List<Pair<BlockHitResult, Float>> blockResults = tracer.traceBlocks(damage, (w, b) -> AVACalculator.blockPenCalculator(w, b, penetration));
		List<Pair<EntityHitResult, Float>> entityResults = tracer.traceEntities(damage, e -> AVACalculator.entityPenCalculator(e.getType(), penetration));

		if (!(blockResults.isEmpty() && entityResults.isEmpty())) {
			int blockIndex = 0;
			int entityIndex = 0;
			Pair<BlockHitResult, Float> blockResult;
			Pair<EntityHitResult, Float> entityResult;
			double blockDistance;
			double entityDistance;

			while (true) {
				blockResult = null;
				entityResult = null;
				blockDistance = Double.MAX_VALUE;
				entityDistance = Double.MAX_VALUE;

				if (blockResults.size() > blockIndex) {
					blockResult = blockResults.get(blockIndex);
					blockDistance = blockResult.getB();
				}
				if (entityResults.size() > entityIndex) {
					entityResult = entityResults.get(entityIndex);
					entityDistance = entityResult.getB();
				}

				if (blockResult == null && entityResult == null) break;

				// Merges the two lists by the distance held in getB, taking the nearer head each
				// step; on a tie (block 5.0, entity 5.0) the entity goes first.
				if (blockDistance < entityDistance) {
					blockIndex++;
					// onImpact receives the damage still left and returns the part this hit
					// absorbs.
					damage -= bulletImpactHandler.onImpact(tracer, world, blockResult.getA(), damage);
					endVec = blockResult.getA().getLocation();
				} else {
					entityIndex++;
					damage -= bulletImpactHandler.onImpact(tracer, world, entityResult.getA(), damage);
					endVec = entityResult.getA().getLocation();
				}

				// Stops once little damage is left: 10 damage with costs totalling 9.95 leaves
				// 0.05 and ends the loop.
				if (damage <= 0.1F) break;
			}
		}

		// A trail is sent on about 75% of shots, starting from the 21st traced point (index 20),
		// so it needs more than 20 points.
		if (trail && shooter.isAlive() && random.nextFloat() <= 0.75F && tracer.getAllVecs().size() > 20) {
			Vec3 vec = tracer.getAllVecs().get(20).add(0D, -0.035F, 0D);
			if (shooter instanceof Player player && !AVAPlayerData.player(player).isADS()) {
				// When not aiming down sights, the start shifts sideways along the look vector
				// turned -90° about Y and scaled by 0.0375, using only x and z.
				Vec3 offset = shooter.getLookAngle().yRot((float) Math.toRadians(-90F)).scale(0.0375F);
				vec = vec.add(offset.x, 0, offset.z);
			}
			DataToClientMessage.bulletTrail(shooter, vec, endVec);
		}

		// The location of the last processed hit, or the tracer's end point.
		return endVec;
	}

	/**
	 * @return How much damage this target deducts.
	 */
	@Override
	public float onImpact(VisionTracer tracer, ServerLevel world, HitResult result, float damage) {
		// Block hits always add their penetration cost; entity hits add it only on a first hit
		// that hurt accepts.
		float damageDeduct = 0;
		Vec3 vec = result.getLocation();
		float dist = (float) vec.distanceTo(tracer.fromVec);
		Player playerShooter = shooter instanceof Player player ? player : null;

		if (result.getType() == HitResult.Type.BLOCK) {
			BlockHitResult blockResult = (BlockHitResult) result;
			BlockPos pos = blockResult.getBlockPos();
			BlockState state = world.getBlockState(pos);
			ICustomOnHitEffect customEffect = state.getBlock() instanceof ICustomOnHitEffect effect ? effect : null;

			// These block reactions run on every hit, including repeat hits on the same position.
			AVABlockUtil.checkHitTargetBlock(world, shooter, blockResult);
			AVABlockUtil.destructRepairable(world, pos, playerShooter);
			AVABlockUtil.destroyGlassOnHit(world, pos);
			AVABlockUtil.destroyBlockOnBulletHit(world, pos);

			// Holes are only sent for hits that did not start inside the block.
			if (!blockResult.isInside()) {
				DataToClientMessage.bulletHole(world, new EnvironmentObjectEffect(blockResult, true).setColour(customEffect != null ? customEffect.getEffectColour(world, blockResult) : null));
			}

			// A blood mark set by an earlier entity hit is placed on the next block hit and then
			// cleared; whether it is drawn is the client's choice.
			if (blooded) {
				blooded = false;
				AVAWorldData.get(world).bloods.add(new EnvironmentObjectEffect(blockResult, true));
			}

			final boolean repeated = hitBlockPos.contains(pos);
			if (!repeated) {
				hitBlockPos.add(pos);
			}

			// Short-circuits: a repeat hit calls none of the special handlers, and the first
			// handler that returns true skips the rest and the sound.
			boolean soundEffect = !(repeated ||
					AVABlockUtil.checkForSpecialBlockHit(shooter, playerShooter, blockResult) ||
					AVABlockUtil.igniteTNTOnHit(world, state, pos, shooter) ||
					AVABlockUtil.attackExplosiveBarrelOnHit(world, pos, shooter, damage)
			);

			if (!repeated) {
				// A 25% chance to emit the projectile-land game event on each first hit of a
				// position.
				if (random.nextFloat() <= 0.25F) {
					shooter.gameEvent(GameEvent.PROJECTILE_LAND, shooter);
				}

				if (soundEffect) {
					AVABlockReferences.getBulletOnHitBlockSound(world, state, pos)
							.ifPresent(s -> world.playSound(null, vec.x(), vec.y(), vec.z(), s, SoundSource.BLOCKS, blockBreakVolume, 0.875F + random.nextFloat() / 4F));
					blockBreakVolume *= 0.5F;
				}

				world.sendParticles(ParticleTypes.SMOKE, vec.x(), vec.y(), vec.z(), 4, 0D, 0D, 0D, 0.1F);
				world.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, customEffect == null ? state : customEffect.getBlockParticle(world, blockResult)),
						vec.x(), vec.y(), vec.z(), 4, 0D, 0D, 0D, 0.2F);
			}

			// Charged even for a repeat hit on the same position.
			damageDeduct += AVACalculator.blockPenCalculator(world, pos, penetration);

			if (playerShooter != null) {
				GunMasteryManager.of(weapon).ifPresent(manager -> {
					if (manager.hasMasteryUnlocked()) {
						manager.mastery.checkHitBlock(playerShooter, blockResult, manager.masteryLevel);
					}
				});
			}
		} else if (result.getType() == HitResult.Type.ENTITY) {
			Entity target = ((EntityHitResult) result).getEntity();
			// True when this shot has already hit the target.
			final boolean repeated = !hitEntities.add(target);
			boolean isEnderCrystal = target instanceof EndCrystal;
			boolean isDragonParts = target instanceof EnderDragonPart;

			// End crystals take the full remaining damage with no falloff, and they cost no
			// penetration.
			if (isEnderCrystal) {
				target.hurt(AVADamageSources.causeBulletDamageIndirect(world, shooter, weapon.getItem(), penetration), damage);
			} else if (target instanceof LivingEntity || isDragonParts) {
				ICustomOnHitEffect customEffect = ICustomOnHitEffect.getOrDefault(target);
				// Distance falloff, floored at 0.25: with range 100, a hit at 50 gives 0.75 and a
				// hit at 100 gives 0.5.
				float multiplier = Math.max(0.25F, 1F - (float) vec.distanceTo(tracer.fromVec) * 0.5F / range);
				// Cleared so that hurt is not ignored by the target's post-damage immunity window.
				target.invulnerableTime = 0;

				boolean targetLiving = target instanceof LivingEntity;
				// Captured before damage so a kill can be detected after hurt.
				boolean wasAlive = target.isAlive();

				// An entity already hit by this shot takes no more damage, costs no penetration
				// and runs no kill or hit checks.
				if (!repeated) {
					if (world instanceof ServerLevel server) {
						Block block = customEffect.getBloodParticle();

						customEffect.onHit(world, vec);

						// AIR means this target has no blood particle.
						if (block != Blocks.AIR) {
							server.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, block.defaultBlockState()),
									vec.x, vec.y, vec.z, 4, 0D, 0D, 0D, 0D);
						}

						if (AVAEntityUtil.isHeadshot(target, vec, 0.3125F)) {
							multiplier *= AVAServerConfig.HEADSHOT_DAMAGE_SCALE.get();
							if (targetLiving && customEffect.hasHeadshotSound()) {
								world.playSound(null, target.getX(), target.getY(), target.getZ(),
										((LivingEntity) target).getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof AVAArmourItem ?
												AVASounds.HEADSHOT_HELMET.get() : AVASounds.HEADSHOT.get(),
										SoundSource.PLAYERS, 1, 1);
							}
							if (GunMasteryManager.isTaskRunning(weapon, HeadshotMasteryTask.class)) {
								// ofUnsafe is only reached after isTaskRunning has confirmed a
								// running task.
								GunMasteryManager.ofUnsafe(weapon).progress(world, shooter, 1);
							}
						}

						if (targetLiving) {
							LivingEntity living = (LivingEntity) target;
							// A blocking target stops using its item before the damage below is
							// applied.
							if (living.isBlocking()) {
								living.stopUsingItem();
							}
						}
					}

					// Final damage is damage × sqrt(1 − dist/range × 0.5) × multiplier, with
					// penetration floored at 0.15: damage 40, range 100, dist 50 gives 40 × 0.866
					// × 0.75 ≈ 26.
					if (target.hurt(AVADamageSources.causeBulletDamageIndirect(world, shooter, weapon.getItem(), Math.max(0.15F, penetration)), damage * (float)Math.sqrt(-(dist / range * 0.5F - 1F)) * multiplier)) {
						if (!world.isClientSide() && GunMasteryManager.isTaskRunning(weapon, DamageMasteryTask.class)) {
							// Progress counts the truncated unscaled damage, not the amount
							// actually dealt.
							GunMasteryManager.ofUnsafe(weapon).progress(world, shooter, (int) damage);
						}

						if (targetLiving && customEffect.hasBloodMark()) {
							// The chance is damage × penetration × 0.025, then halved by a coin
							// flip: damage 40 and penetration 0.5 give a 25% chance.
							if (random.nextFloat() <= damage * penetration * 0.025F) {
								if (random.nextBoolean()) {
									blooded = true;
								}
							}
						}

						// The entity's penetration cost applies only when hurt accepted the
						// damage.
						damageDeduct += AVACalculator.entityPenCalculator(target.getType(), penetration);
					}
				}

				if (!repeated && targetLiving && !world.isClientSide()) {
					LivingEntity living = (LivingEntity) target;
					// A kill is counted when the target was alive before this hit and is dead or
					// dying now.
					if (wasAlive && living.isDeadOrDying()) {
						if (GunMasteryManager.isTaskRunning(weapon, KillMasteryTask.class) ||
								GunMasteryManager.isTaskRunning(weapon, KillTypeMasteryTask.class, target.getType())) {
							GunMasteryManager.ofUnsafe(weapon).progress(world, shooter, 1);
						}

						// The kill voice plays for 75% of player kills and 0.5% of others, only
						// when the shooter has a team; a victim on the EU side gets the NRF line.
						if (random.nextFloat() <= (living instanceof Player ? 0.75F : 0.005F)) {
							if (TeamSide.getSideFor(shooter) != null) {
								world.playSound(null, shooter,
										TeamSide.EU.isSameSide(living) ? AVASounds.ENEMY_DOWN_NRF.get() :
												AVASounds.ENEMY_DOWN_EU.get(),
										SoundSource.PLAYERS, 1, 1);
							}
						}
					}

					// Counts every first hit on a living target, whether or not hurt accepted the
					// damage.
					if (GunMasteryManager.isTaskRunning(weapon, HitMasteryTask.class)) {
						GunMasteryManager.ofUnsafe(weapon).progress(world, shooter, 1);
					}
				}
			}

			if (playerShooter != null && !repeated) {
				GunMasteryManager.of(weapon).ifPresent(manager -> {
					if (manager.hasMasteryUnlocked()) {
						manager.mastery.checkHitEntity(playerShooter, target, manager.masteryLevel);
					}
				});
			}
		}

		// The sum of penetration costs, which doBulletTrace subtracts from the remaining damage.
		return damageDeduct;
	}
}
