package dice.ava.entity.object;

import api.dice.game.common.entity.IVisionBlockingEntity;

import dice.ava.entity.base.AVAEntity;
import dice.ava.item.AVAItems;
import dice.ava.item.projectile.SmokeGrenade;
import dice.ava.particle.AVAParticles;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * One cloud of a smoke grenade: it blocks vision for as long as its smoke grows, stays and
 * shrinks (the times of its grenade's smoke type), and shows as the grenade's M18 smoke particle.
 */
public class PlainSmokeEntity extends AVAEntity implements IVisionBlockingEntity {
    private SmokeGrenade weapon;

    public PlainSmokeEntity(EntityType<PlainSmokeEntity> type, Level level) {
        super(type, level);
    }

    public PlainSmokeEntity(EntityType<PlainSmokeEntity> type, Level level, SmokeGrenade weapon, Vec3 pos) {
        this(type, level);
        this.weapon = weapon;
        this.setPos(pos);
    }

    private SmokeGrenade weapon() {
        return this.weapon == null ? (this.weapon = AVAItems.getColourSmokeGrenades().getFirst().get()) : this.weapon;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level() instanceof ServerLevel server) {
            if (this.tickCount == 1)
                server.sendParticles(new ItemParticleOption(AVAParticles.M18_SMOKE.get(), new ItemStack(this.weapon())), this.getX(), this.getY(), this.getZ(), 1, 0, 0, 0, 0);
            if (this.tickCount >= this.weapon().type.growTime + this.weapon().type.steadyTime + this.weapon().type.shrinkTime)
                this.discard();
        }
    }

    @Override
    public AABB getVisionBlockingBox() {
        return this.getBoundingBox();
    }

    @Override
    public boolean shouldBeBlockingVision() {
        return this.isAlive();
    }

    /**
     * The stages a cloud of smoke goes through; after SHRINK comes GROW again.
     */
    public enum Phase {
        GROW, STEADY, SHRINK;

        public Phase next() {
            return values()[(this.ordinal() + 1) % values().length];
        }
    }
}
