/*
 * Runs a non-player owner's held weapon tick by tick. tryFire starts a shot or a throw when the
 * fireTicks cooldown allows it. tick counts that cooldown down, decides when a reload starts or
 * ends, and steps the reload and fire-animation counters that pick entries from the gun's sound
 * tracks. Both methods share the five counters. serializeNBT and deserializeNBT save and restore
 * them, so a reload or animation that was cut short resumes where it stopped.
 */
package dice.ava.entity.smart;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;
import api.dice.game.common.sound.SoundTrack;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.gun.fire_pattern.AVAAIGunFirePattern;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.projectile.ThrowableItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Drives a held gun for a non-player owner: a fire cooldown, a tick-by-tick reload, and a fire
 * animation that plays the shoot sound track. A held grenade is thrown, and kept.
 */
public class AIGunManager implements INBTSerializable<CompoundTag> {

    public final LivingEntity owner;
    private boolean reloading = false;
    private int reload = 0;

    /**
     * Cooldown in ticks before the next shot or throw; it is a float so that fractional fire rates
     * carry over from shot to shot.
     */
    private float fireTicks = 0;
    private boolean firing = false;
    private int fireAnimTicks = 0;

    public AIGunManager(LivingEntity owner) {
        this.owner = owner;
    }

    /**
     * Whether the owner can fight with the stack from range: a gun, or a grenade to throw.
     */
    public static boolean isRangedWeapon(ItemStack stack) {
        return stack.getItem() instanceof AVAGunItem || stack.getItem() instanceof ThrowableItem;
    }

    public void tryFire(LivingEntity target) {
        ItemStack stack = owner.getMainHandItem();
        // A grenade is tossed at the target as a player's is, and the next one waits until the
        // last one's projectile has lived its lifespan.
        if (stack.getItem() instanceof ThrowableItem throwable && fireTicks <= 0 && owner.level() instanceof ServerLevel level
                && throwable.toss(level, owner, target, stack, false))
            fireTicks = throwable.prop().lifespan();
        // Every non-gun item stops here, including a grenade that was just handled above.
        if (!(stack.getItem() instanceof AVAGunItem gun)) return;
        // An empty magazine, a reload in progress or a running cooldown each block the shot; tick
        // turns the empty case into a reload.
        if (stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) <= 0 || reloading || fireTicks > 0) return;
        gun.fire(owner.level(), owner, target, stack, AVAAIGunFirePattern.INSTANCE, null);
        // The cooldown is added to, not assigned, so any leftover fraction is kept: at fire rate 8
        // it is 2.5, tick lowers it 2.5, 1.5, 0.5, -0.5, and the next shot makes it 2.0, averaging
        // one shot per 2.5 ticks.
        fireTicks += 20F / gun.getFireRate(stack, true);
        firing = true;
        // Resetting the counter makes each shot replay the shoot sound track from its first tick.
        fireAnimTicks = 0;
    }

    public void tick() {
        ItemStack stack = owner.getMainHandItem();
        // A grenade's cooldown counts down here, because the gun branch below never runs for
        // non-gun items.
        if (!(stack.getItem() instanceof AVAGunItem) && fireTicks > 0) fireTicks--;
        if (!(stack.getItem() instanceof AVAGunItem gun)) return;

        if (fireTicks > 0) fireTicks--;
        else {
            // Reload state changes only once the cooldown has run out: a full magazine cancels a
            // pending reload, and an empty one starts a reload.
            if (reloading && stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) >= gun.getCapacity(stack, true)) reloading = false;
            if (stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) <= 0) reloading = true;
        }

        if (reloading) {
            if (reload < gun.getReloadTime(stack)) {
                // The reload sound track is indexed by the reload tick; a tick with no sound gives
                // null and plays nothing.
                SoundTrack.Track sound = gun.getReloadSound(stack).get(reload);
                if (sound != null)
                    owner.playSound(sound.sound().get(), sound.volume(), sound.pitch());
                reload++;
            } else {
                reload = 0;
                reloading = false;
                // Ammo is refilled only when the counter reaches the gun's reload time, and the
                // counter is reset first so the next reload starts from zero.
                gun.reload(owner, stack);
            }
        }

        if (firing) {
            if (fireAnimTicks < gun.getFireAnimation(stack)) {
                SoundTrack.Track sound = gun.getShootSound(stack).get(fireAnimTicks);
                if (sound != null)
                    owner.level().playSound(null, owner, sound.sound().get(), owner.getSoundSource(), sound.volume(), sound.pitch(owner.getRandom(), 0.3F));
                fireAnimTicks++;
            } else {
                fireAnimTicks = 0;
                firing = false;
            }
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compound = new CompoundTag();
        // Only the counters are stored; the owner comes from the constructor instead.
        DataTypes.BOOLEAN.write(compound, "reloading", reloading);
        DataTypes.INT.write(compound, "reload", reload);
        DataTypes.FLOAT.write(compound, "fireTicks", fireTicks);
        DataTypes.BOOLEAN.write(compound, "firing", firing);
        DataTypes.INT.write(compound, "fireAnimTicks", fireAnimTicks);
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        reloading = DataTypes.BOOLEAN.read(nbt, "reloading");
        reload = DataTypes.INT.read(nbt, "reload");
        fireTicks = DataTypes.FLOAT.read(nbt, "fireTicks");
        firing = DataTypes.BOOLEAN.read(nbt, "firing");
        fireAnimTicks = DataTypes.INT.read(nbt, "fireAnimTicks");
    }
}
