/*
 * Contract for resolving a shot: doBulletTrace walks its hits and returns where the shot ends,
 * calling the given handler's onImpact for each hit, which returns the damage that hit absorbs.
 */
package dice.ava.gun.bullet;

import api.dice.game.common.raytrace.VisionTracer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public interface IBulletImpactHandler {
	Vec3 doBulletTrace(ServerLevel world, LivingEntity shooter, ItemStack weapon, VisionTracer tracer, BulletImpactHandler impactHandler, float damage, float range, float penetration, boolean trail);
	float onImpact(VisionTracer tracer, ServerLevel world, HitResult result, float damage);
}
