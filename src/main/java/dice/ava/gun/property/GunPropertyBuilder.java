package dice.ava.gun.property;

import api.dice.game.common.sound.SoundTrack;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.game.item.AVAWeaponClass;
import dice.ava.game.player.AVAEquipmentSlot;
import dice.ava.gun.attachment.GunAttachmentTypes;
import dice.ava.gun.fire_pattern.AVAGunFirePatterns;
import dice.ava.gun.fire_pattern.GunFirePattern;
import dice.ava.gun.fire_pattern.RecoilRefundType;
import dice.ava.item.AVAItemSkins;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.tool.AmmoKitItem;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The properties of a gun. The constructor fills in the usual values of the weapon class; the
 * setters change single ones. Stats run from 0 (worst) to 100 (best), damage is in health points
 * per bullet, range in blocks, fire rate in shots a second and times in ticks.
 */
public class GunPropertyBuilder implements Cloneable {
    public final AVAWeaponClass weaponClass;
    public float damage;
    public int pellets = 1;
    public float range;
    /**
     * From 0 to 1: how well the bullet goes through blocks, bodies and armour.
     */
    public float penetration;
    public float fireRate;
    public int capacity = 30;
    public float stability;
    public float accuracy;
    public float initialAccuracy;
    public int reloadTime;
    /**
     * Above 0 for guns loaded a round at a time: the time before the first round goes in.
     */
    public int preReloadTime;
    public int postReloadTime;
    public int drawSpeed;
    public int aimTime;
    public int fireAnimation;
    public boolean auto;
    public boolean requireAim;
    public boolean crosshair = true;
    public boolean exitAimOnFire;
    public boolean reloadInteractable;
    public boolean silencer;
    public IScopeType scope = AVAScopeTypes.IRON_SIGHT;
    public GunFirePattern firePattern;
    public RecoilRefundType recoilRefund = RecoilRefundType.EXPONENTIAL;
    public Supplier<? extends Item> ammo;
    public SoundTrack drawSound;
    public SoundTrack shootSound;
    public SoundTrack reloadSound;
    public SoundTrack preReloadSound = SoundTrack.of("ava");
    public SoundTrack postReloadSound = SoundTrack.of("ava");
    public List<GunAttachmentTypes> attachments = List.of();
    @Nullable
    public Supplier<? extends Item> master;
    @Nullable
    public AVAItemSkins skin;

    public GunPropertyBuilder(AVAWeaponClass weaponClass) {
        this.weaponClass = weaponClass;
        switch (weaponClass) {
            case PISTOL -> stats(5, 40, 0.3F, 5, 65, 60, 75, 35, 12, 3, 4, false, AVAGunFirePatterns.SINGLE_SHOT);
            case PISTOL_AUTO -> stats(4, 35, 0.3F, 12, 55, 50, 65, 35, 12, 3, 2, true, AVAGunFirePatterns.ONE_SIDED);
            case SUB_MACHINEGUN -> stats(4.5F, 45, 0.35F, 13, 65, 60, 70, 45, 15, 4, 2, true, AVAGunFirePatterns.CONE);
            case SHOTGUN -> {
                stats(2.5F, 20, 0.1F, 1.5F, 40, 30, 40, 12, 15, 4, 10, false, AVAGunFirePatterns.SINGLE_SHOT);
                pellets = 8;
            }
            case RIFLE -> stats(6, 70, 0.5F, 10, 70, 70, 80, 50, 15, 5, 2, true, AVAGunFirePatterns.ARC);
            case SNIPER -> {
                stats(20, 150, 0.8F, 0.8F, 40, 20, 98, 60, 20, 8, 15, false, AVAGunFirePatterns.SINGLE_SHOT);
                scope = AVAScopeTypes.X8;
                crosshair = false;
                exitAimOnFire = true;
            }
            default -> {
                stats(14, 130, 0.7F, 2.5F, 50, 40, 95, 55, 20, 8, 5, false, AVAGunFirePatterns.SINGLE_SHOT);
                scope = AVAScopeTypes.X4;
                crosshair = false;
            }
        }
        // Every primary gun but the shotguns takes attachments.
        if (weaponClass.getSlot() == AVAEquipmentSlot.PRIMARY && weaponClass != AVAWeaponClass.SHOTGUN)
            attachments = List.of(GunAttachmentTypes.values());
    }

    private void stats(float damage, float range, float penetration, float fireRate, float stability, float accuracy, float initialAccuracy,
                       int reloadTime, int drawSpeed, int aimTime, int fireAnimation, boolean auto, GunFirePattern firePattern) {
        this.damage = damage;
        this.range = range;
        this.penetration = penetration;
        this.fireRate = fireRate;
        this.stability = stability;
        this.accuracy = accuracy;
        this.initialAccuracy = initialAccuracy;
        this.reloadTime = reloadTime;
        this.drawSpeed = drawSpeed;
        this.aimTime = aimTime;
        this.fireAnimation = fireAnimation;
        this.auto = auto;
        this.firePattern = firePattern;
    }

    public GunPropertyBuilder capacity(int capacity) {
        this.capacity = capacity;
        return this;
    }

    public GunPropertyBuilder ammo(Supplier<? extends Item> ammo) {
        this.ammo = ammo;
        return this;
    }

    public GunPropertyBuilder damage(float damage) {
        this.damage = damage;
        return this;
    }

    public GunPropertyBuilder fireRate(float fireRate) {
        this.fireRate = fireRate;
        return this;
    }

    public GunPropertyBuilder auto(boolean auto) {
        this.auto = auto;
        return this;
    }

    public GunPropertyBuilder scope(IScopeType scope) {
        this.scope = scope;
        return this;
    }

    public GunPropertyBuilder silencer() {
        this.silencer = true;
        return this;
    }

    public GunPropertyBuilder sounds(SoundTrack draw, SoundTrack shoot, SoundTrack reload) {
        this.drawSound = draw;
        this.shootSound = shoot;
        this.reloadSound = reload;
        return this;
    }

    /**
     * Loads a round at a time: pre is the time before the first round, reload the time per round
     * and post the time after the last; firing may interrupt the loading.
     */
    public GunPropertyBuilder roundByRound(int pre, SoundTrack preSound, int reload, int post, SoundTrack postSound) {
        this.preReloadTime = Math.max(1, pre);
        this.preReloadSound = preSound;
        this.reloadTime = reload;
        this.postReloadTime = post;
        this.postReloadSound = postSound;
        this.reloadInteractable = true;
        return this;
    }

    /**
     * The same gun painted with a skin.
     */
    public GunPropertyBuilder skinned(Supplier<? extends Item> master, AVAItemSkins skin) {
        try {
            GunPropertyBuilder painted = (GunPropertyBuilder) clone();
            painted.master = master;
            painted.skin = skin;
            return painted;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * How a gun gets its rounds: a whole magazine at once, or a round at a time.
     */
    public enum ReloadType {
        MAGAZINE,
        ROUNDS;

        /**
         * Creative players need nothing; in competitive mode the reserve on the gun counts,
         * otherwise the gun's ammo item or an ammo kit with rounds in the inventory.
         */
        public boolean hasSufficientAmmo(Player player, Inventory inventory, AVAGunItem gun, ItemStack stack) {
            if (player.isCreative())
                return true;
            if (AVAServerConfig.isCompetitiveModeActivated())
                return stack.getOrDefault(AVADataComponents.TAG_ITEM_INNER_CAPACITY, 0) > 0;
            return inventory.contains(new ItemStack(gun.getAmmoType(stack))) || AmmoKitItem.supply(inventory, 1, true) > 0;
        }
    }
}
