package dice.ava.entity;

import dice.ava.entity.base.ProjectileEntity;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * The mod's damage sources. Their damage types are data (data/ava/damage_type, written by the data
 * run from {@link #bootstrap}), looked up by key in the world's registries.
 */
public class AVADamageSources {

    public static final ResourceKey<DamageType> BULLET = key("bullet");
    public static final ResourceKey<DamageType> PROJECTILE_EXPLODE = key("projectile_explode");
    public static final ResourceKey<DamageType> MELEE = key("melee");
    public static final ResourceKey<DamageType> TOXIC_GAS = key("toxic_gas");
    /**
     * The kind of a death by which the game removes an entity; it is never scored.
     */
    public static final ResourceKey<DamageType> SYSTEM_REMOVE = key("system_remove");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("ava", name));
    }

    /** The damage types, each named for its death message (death.attack.ava.<name>). */
    public static void bootstrap(BootstrapContext<DamageType> context) {
        context.register(BULLET, new DamageType("ava.bullet", 0.1F));
        context.register(PROJECTILE_EXPLODE, new DamageType("ava.projectile_explode", 0.1F));
        context.register(MELEE, new DamageType("ava.melee", 0.1F));
        context.register(TOXIC_GAS, new DamageType("ava.toxic_gas", 0F));
    }

    private static Holder<DamageType> type(Level world, ResourceKey<DamageType> key) {
        return world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(key);
    }

    /**
     * A shot of the weapon by the shooter; penetration is the share of the target's armour the
     * bullet ignores.
     */
    public static AVADamageSource causeBulletDamageIndirect(Level world, LivingEntity shooter, Item weapon, float penetration) {
        return new AVADamageSource(type(world, BULLET), shooter, shooter, weapon, penetration);
    }

    /**
     * The explosion of the weapon's projectile (or of an explosive block, with no projectile),
     * credited to the attacker.
     */
    public static AVADamageSource causeProjectileExplodeDamage(Level world, @Nullable Entity attacker, @Nullable Entity projectile, Item weapon, float penetration) {
        return new AVADamageSource(type(world, PROJECTILE_EXPLODE), projectile, attacker, weapon, penetration);
    }

    /**
     * A strike of the attacker's melee weapon.
     */
    public static AVADamageSource causeMeleeDamage(Level world, LivingEntity attacker, Item weapon) {
        return new AVADamageSource(type(world, MELEE), attacker, attacker, weapon, 0F);
    }

    /**
     * The gas of a toxic smoke grenade, credited to its owner.
     */
    public static AVADamageSource causeToxicGasDamage(Level world, @Nullable Entity owner, Entity gas, float penetration) {
        return new AVADamageSource(type(world, TOXIC_GAS), gas, owner, gas instanceof ProjectileEntity projectile ? projectile.weapon().asItem() : Items.AIR, penetration);
    }

    public static class AVADamageSource extends DamageSource implements IWeaponDamageSource, IArmourPenetration {
        private final Item weapon;
        private final float penetration;

        public AVADamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Item weapon, float penetration) {
            super(type, directEntity, causingEntity);
            this.weapon = weapon;
            this.penetration = penetration;
        }

        @Override
        public Item getWeapon() {
            return weapon;
        }

        @Override
        public float getArmourPenetration(LivingEntity target) {
            return penetration;
        }
    }

    /**
     * A damage source made by a weapon item.
     */
    public interface IWeaponDamageSource {
        Item getWeapon();
    }

    /**
     * A damage source that ignores part of the target's armour: 0 none, 1 all of it.
     */
    public interface IArmourPenetration {
        float getArmourPenetration(LivingEntity target);
    }
}
