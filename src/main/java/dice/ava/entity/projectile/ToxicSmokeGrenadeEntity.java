/*
 * A smoke grenade that, once fully expanded, pulses damage on the server every 20 ticks. Each
 * pulse hits living entities it can attack within its bounding box grown by 3. Players take 2 and
 * other entities take 5. The pulse countdown is saved and loaded with the entity.
 */
package dice.ava.entity.projectile;

import api.dice.game.common.io.DataTypes;

import dice.ava.entity.AVADamageSources;
import dice.ava.item.projectile.IProjectileHolderItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ToxicSmokeGrenadeEntity extends SmokeGrenadeEntity {
    /**
     * Starts at 0, so the first pulse comes on the first server tick after full expansion.
     */
    private int damageCD;

    public ToxicSmokeGrenadeEntity(EntityType<? extends ToxicSmokeGrenadeEntity> type, Level worldIn) {
        super(type, worldIn);
    }

    public ToxicSmokeGrenadeEntity(EntityType<? extends ToxicSmokeGrenadeEntity> type, Level worldIn, LivingEntity shooter, float speed, IProjectileHolderItem weapon) {
        super(type, worldIn, shooter, speed, weapon);
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level().isClientSide() && this.fullyExpanded()) {
            // Counts down only once the smoke is fully expanded, and only on the server.
            this.damageCD--;
            if (this.damageCD <= 0) {
                for (var entity : this.level().getEntities(this, this.getBoundingBox().inflate(3), entity -> entity instanceof LivingEntity && this.canAttack(entity))) {
                    entity.hurt(AVADamageSources.causeToxicGasDamage(this.level(), this.getOwner(), this, 1f), entity instanceof Player ? 2f : 5f);
                }
                // Resets after every pulse, even when no entity was hit.
                this.damageCD = 20;
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Saving the countdown keeps the pulse timing across a save and reload.
        DataTypes.INT.write(compound, "damageCD", this.damageCD);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.damageCD = DataTypes.INT.read(compound, "damageCD");
    }
}
