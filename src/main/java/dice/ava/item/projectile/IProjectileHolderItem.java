/*
 * Contract shared by items that carry a ProjectileProperty and can launch its projectile on the
 * server at an optional target mob.
 */
package dice.ava.item.projectile;

import dice.ava.item.projectile.property.ProjectileProperty;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public interface IProjectileHolderItem extends ItemLike {
    /**
     * Must return a built property, because its getters throw before build().
     */
    ProjectileProperty<?> prop();

    void shootProjectile(ServerLevel level, LivingEntity shooter, @Nullable LivingEntity target, ItemStack stack);
}
