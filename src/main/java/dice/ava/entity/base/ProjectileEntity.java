package dice.ava.entity.base;

import dice.ava.item.projectile.IProjectileHolderItem;
import dice.ava.item.projectile.property.ProjectileProperty;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A thrown or fired entity of a weapon: it leaves its owner's eyes along the owner's look, moves
 * each tick and expires when it has lived its lifespan.
 */
public abstract class ProjectileEntity extends AVAEntity implements ItemSupplier {
    /**
     * The weapon it came from, whose property gives its lifespan and sounds.
     */
    protected IProjectileHolderItem weapon;
    @Nullable
    private Entity owner;
    /**
     * Ticks it has lived.
     */
    protected int existedTime;

    protected ProjectileEntity(EntityType<? extends ProjectileEntity> type, Level level) {
        super(type, level);
    }

    protected ProjectileEntity(EntityType<? extends ProjectileEntity> type, Level level, LivingEntity owner, float speed, IProjectileHolderItem weapon) {
        this(type, level);
        this.owner = owner;
        this.weapon = weapon;
        this.setPos(owner.getEyePosition());
        this.setDeltaMovement(owner.getLookAngle().scale(speed));
        this.setDirection();
    }

    @Nullable
    public Entity getOwner() {
        return this.owner;
    }

    public IProjectileHolderItem weapon() {
        return this.weapon;
    }

    /**
     * What it is drawn as: its weapon's item, or nothing while the weapon is not known.
     */
    @Override
    public ItemStack getItem() {
        return this.weapon == null ? ItemStack.EMPTY : new ItemStack(this.weapon);
    }

    protected ProjectileProperty<?> prop() {
        return this.weapon().prop();
    }

    public int getLifespan() {
        return this.prop().lifespan();
    }

    /**
     * Whether its effects may reach the entity.
     */
    public boolean canAttack(Entity entity) {
        return entity != this && !entity.isSpectator();
    }

    /**
     * Whether the client draws its flight trail.
     */
    public boolean hasProjectileTrail() {
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        this.existedTime++;
        this.move();
        if (!this.isRemoved() && this.existedTime >= this.getLifespan() && this.level() instanceof ServerLevel server)
            this.onExpire(server);
    }

    protected abstract void move();

    /**
     * Called on the server when its lifespan is over.
     */
    protected void onExpire(ServerLevel level) {
        this.discard();
    }

    /**
     * Called when it meets a block or an entity on its way, already moved to the point of contact.
     */
    protected void onImpact(Level level, HitResult result) {
    }

    /**
     * Faces the way it moves.
     */
    public void setDirection() {
        Vec3 motion = this.getDeltaMovement();
        if (motion.length() < 1.0E-7)
            return;
        this.setYRot((float) Math.toDegrees(Math.atan2(-motion.x, motion.z)));
        this.setXRot((float) Math.toDegrees(Math.atan2(-motion.y, Math.sqrt(motion.x * motion.x + motion.z * motion.z))));
    }
}
