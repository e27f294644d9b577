package dice.ava.entity.base;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The base of the mod's own entities.
 */
public abstract class AVAEntity extends Entity {

    protected AVAEntity(EntityType<? extends AVAEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Turns the entity's motion towards the middle of the target, keeping its speed: a mob's shot
     * aimed at what it attacks.
     */
    public void fromMob(LivingEntity target) {
        Vec3 aim = target.getBoundingBox().getCenter().subtract(this.position());
        this.setDeltaMovement(aim.normalize().scale(this.getDeltaMovement().length()));
    }
}
