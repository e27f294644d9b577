/*
 * A bouncing grenade that takes its damage, radii, flash duration, sound and impact flag from its
 * item's HandGrenadeProperty. On each server tick, while it deals damage and has an owner, it
 * warns nearby visible players not on the owner's team, and records them so each is warned once.
 * It explodes when it expires, or on its first hit if it is an impact grenade. explode first calls
 * createExplosion, which sends the grenade mark, deals area damage and sends screen shake. It then
 * emits particles and, if the flash duration is positive, a flash. Subclasses change the getters
 * and explode to build other projectiles.
 */
package dice.ava.entity.projectile;

import api.dice.game.common.entity.ModEntityUtil;
import api.dice.game.common.raytrace.VisionTracer;
import api.dice.game.common.raytrace.VisionTracerBuilder;

import dice.ava.entity.AVADamageSources;
import dice.ava.entity.base.BouncingEntity;
import dice.ava.entity.base.IAwarableProjectile;
import dice.ava.game.team.TeamSide;
import dice.ava.item.armour.AVAArmourItem;
import dice.ava.item.projectile.IProjectileHolderItem;
import dice.ava.item.projectile.property.HandGrenadeProperty;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVACalculator;
import dice.ava.util.AVAWorldUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class HandGrenadeEntity extends BouncingEntity implements IAwarableProjectile {
    /**
     * Players already warned by this grenade. A player stays in this list, so they are skipped on
     * every later tick.
     */
    private final List<Player> notifiedPlayers = new ArrayList<>();

    public HandGrenadeEntity(EntityType<? extends HandGrenadeEntity> type, Level worldIn) {
        super(type, worldIn);
    }

    public HandGrenadeEntity(EntityType<? extends HandGrenadeEntity> type, Level world, LivingEntity owner, float speed, IProjectileHolderItem weapon) {
        super(type, world, owner, speed, weapon);
    }

    @Override
    protected HandGrenadeProperty<HandGrenadeEntity> prop() {
        // An unchecked cast. If the item's property is not a HandGrenadeProperty, this throws
        // ClassCastException.
        return (HandGrenadeProperty<HandGrenadeEntity>) super.prop();
    }

    @Override
    public float getAwareRadius() {
        // Covers whichever effect reaches further. For example, a flash radius of 8 and a damage
        // radius of 5 give 8.
        return Math.max(this.getFlashRadius(), this.getDamageRadius());
    }

    public boolean isImpact() {
        return this.prop().impact();
    }

    public float getDamage() {
        // The property's damage is divided by 5, so a property damage of 100 gives 20 here.
        return this.prop().damage() / 5;
    }

    public float getDamageRadius() {
        return this.prop().damageRadius();
    }

    public int getFlashDuration() {
        return this.prop().flashDuration();
    }

    public float getFlashRadius() {
        return this.prop().flashRadius();
    }

    public Holder<SoundEvent> getExplosionSound() {
        return this.prop().explodeSound();
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level() instanceof ServerLevel world) {
            var shooter = this.getOwner();
            // Flash-only grenades (damage 0) and grenades with no owner warn nobody.
            if (this.getDamage() > 0F && shooter != null) {
                var team = TeamSide.getSideFor(shooter);
                // The search box is the grenade's bounding box grown by 7 on each axis. The sight
                // check below filters it further.
                this.level().getEntitiesOfClass(Player.class, this.getBoundingBox().inflate(7, 7, 7))
                        .forEach(player -> {
                            if (!this.notifiedPlayers.contains(player)) {
                                // prevent owner alarms itself
                                // prevent friendly alarms
                                if (shooter != player && (team == null || TeamSide.getSideFor(player) != team)) {
                                    // A player who fails the sight check is not recorded, so they
                                    // are checked again on the next tick.
                                    if (VisionTracer.isInSight(player, this, true, 70, 50, 1, true, false)) {
                                        if (AVAArmourItem.isFullEquipped(player)) {
                                            // The warned player calls it out in their own
                                            // side's voice, with pitch from 0.8 to 1.2. Only fully
                                            // armoured players call out, but the player is
                                            // recorded either way.
                                            world.playSound(null, player, TeamSide.EU.isSameSide(player)
                                                    ? AVASounds.ENEMY_GRENADE_EU.get()
                                                    : AVASounds.ENEMY_GRENADE_NRF.get(), player.getSoundSource(), 1f, 0.8f + this.random.nextFloat() * 0.4f);
                                        }
                                        this.notifiedPlayers.add(player);
                                    }
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onExpire(ServerLevel world) {
        // Traces along the current motion to get a block result. If that trace is a MISS,
        // createExplosion sends no grenade mark. impact is false here.
        this.explode(world, VisionTracerBuilder.ofEntity(this, false).withVec(this.getDeltaMovement()).build(true).traceBlock(), false);
        // Removing the entity right after exploding keeps a grenade from exploding twice.
        this.remove(RemovalReason.DISCARDED);
    }

    public boolean doesFlash() {
        return this.getFlashDuration() > 0;
    }

    public boolean doesDamage() {
        return this.getDamage() > 0F;
    }

    @Override
    protected void onImpact(Level world, HitResult result) {
        // Only the server explodes, and only for impact grenades. A hit that is not on a block
        // passes null, so no grenade mark is sent.
        super.onImpact(world, result);
        if (world instanceof ServerLevel server) {
            if (this.isImpact()) {
                this.explode(server, result instanceof BlockHitResult block ? block : null, true);
                this.discard();
            }
        }
    }

    @Override
    public ItemLike getIcon() {
        return this.weapon();
    }

    @Override
    protected void move() {
        // The grenade rotates only while in flight, not after it lands.
        this.move(!this.landed);
    }

    protected void explode(ServerLevel world, @Nullable BlockHitResult result, boolean impact) {
        this.createExplosion(world, result, (entity, distance) -> {
        });

        // Each round sends 2 particles per effect. A damaging grenade gets 40 large smoke
        // particles. A flashing grenade gets 40 end-rod particles here and 40 more below, 80 in
        // all.
        for (int i = 0; i < 20; i++) {
            if (this.doesDamage()) {
                world.sendParticles(ParticleTypes.LARGE_SMOKE, this.getRandomX(0.5D), this.getY() + 0.1f, this.getRandomZ(0.5D), 2, 0D, 0D, 0D, 0.5f);
            }
            if (this.doesFlash()) {
                world.sendParticles(ParticleTypes.END_ROD, this.getRandomX(0.5D), this.getY() + 0.1f, this.getRandomZ(0.5D), 2, 0D, 0D, 0D, 0.5f);
            }
        }

        if (this.doesFlash()) {
            this.flash(world);
            for (int i = 0; i < 20; i++) {
                world.sendParticles(ParticleTypes.END_ROD, this.getRandomX(0.5D), this.getY() + 0.1f, this.getRandomZ(0.5D), 2, 0D, 0D, 0D, 0.5f);
            }
        }
    }

    protected void createExplosion(ServerLevel world, @Nullable BlockHitResult result, BiConsumer<Entity, Float> extraAction) {
        // The mark is sent only for a real block hit, and only when the grenade has landed or is
        // an impact grenade.
        if (result != null && result.getType() != HitResult.Type.MISS && (this.landed || this.isImpact())) {
            // emit event message
            DataToClientMessage.grenadeMark(this, result);
        }

        // Each entity hit, with its distance, is passed to extraAction. canAttack is the filter
        // handed to the explosion.
        for (var effect : AVAWorldUtil.createEntityExplosion(AVADamageSources.causeProjectileExplodeDamage(world,
                this.getOwner(), this, this.weapon.asItem(), 0.75f), this, this.getDamageRadius(), AVACalculator.EXIT_FALL_OFF, this.getDamage(), 10, this.getExplosionSound(), this::canAttack)) {
            extraAction.accept(effect.getA(), effect.getB());
        }

        // screen shake, only for players closer than 12 m
        if (this.hasScreenShakeEffect()) {
            // The box is grown by 12 on every axis, so its corners lie beyond 12 m. The distance
            // test below trims the selection to a sphere.
            this.level().getEntitiesOfClass(ServerPlayer.class, this.getBoundingBox().inflate(12), ModEntityUtil::isEntityNormal)
                    .forEach(e -> {
                        var distance = this.position().distanceTo(e.position());
                        if (distance <= 12) {
                            // The shake strength runs linearly from 15 at the blast to 1 at 12 m;
                            // at 6 m it is 8.
                            DataToClientMessage.screenShake(e, (float) Mth.lerp(distance / 12d, 15, 1));
                        }
                    });
        }
    }

    protected boolean hasScreenShakeEffect() {
        // Screen shake is tied to damage, so flash-only grenades do not shake screens.
        return this.doesDamage();
    }

    protected void flash(ServerLevel world) {
        // The flash is centred half the grenade's height above its position.
        AVAWorldUtil.createFlashExplosion(world, this, this.position().add(0, this.getBbHeight() / 2F, 0), this.getFlashRadius(), this.getFlashDuration(), this.getExplosionSound());
    }
}
