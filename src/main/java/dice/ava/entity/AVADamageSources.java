package dice.ava.entity;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * The mod's damage sources. Their damage types are held directly, not looked up in the world's
 * registries.
 */
public class AVADamageSources {

    private static final Holder<DamageType> BULLET = Holder.direct(new DamageType("ava.bullet", 0.1F));

    /**
     * A shot of the weapon by the shooter; penetration is the share of the target's armour the
     * bullet ignores.
     */
    public static AVADamageSource causeBulletDamageIndirect(Level world, LivingEntity shooter, Item weapon, float penetration) {
        return new AVADamageSource(BULLET, shooter, shooter, weapon, penetration);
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
