package dice.ava.item.gun;

import api.dice.game.common.entity.ModEntityUtil;
import api.dice.game.common.item.AnimatedItem;
import api.dice.game.common.item.IZoomableItem;
import api.dice.game.common.raytrace.VisionTracerBuilder;
import api.dice.game.common.sound.SoundTrack;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.game.item.AVAWeaponClass;
import dice.ava.game.item.IAVAWeapon;
import dice.ava.gun.attachment.GunAttachmentManager;
import dice.ava.gun.attachment.GunAttachmentTypes;
import dice.ava.gun.bullet.BulletImpactHandler;
import dice.ava.gun.fire_pattern.GunFirePattern;
import dice.ava.gun.fire_pattern.IFirePatternCalculator;
import dice.ava.gun.fire_pattern.IFirePatternHandler;
import dice.ava.gun.fire_pattern.RecoilRefundType;
import dice.ava.gun.property.GunPropertyBuilder;
import dice.ava.gun.property.GunStatFunctions;
import dice.ava.gun.property.IScopeType;
import dice.ava.gun.property.IScopedItem;
import dice.ava.item.AVAItemSkins;
import dice.ava.item.tool.AmmoKitItem;
import dice.ava.item.weapon.AmmoItem;
import dice.ava.sound.AVASoundTracks;
import dice.ava.status.GunStatusManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A gun. Its numbers come from its GunPropertyBuilder; the getters that take a `modified` flag
 * apply the installed attachments when it is true. A painted gun names the plain gun it was painted
 * from and its skin; a plain gun is its own master and has no skin.
 */
public class AVAGunItem extends AnimatedItem<AVAGunItem> implements IAVAWeapon, IScopedItem, IZoomableItem {
    private final GunPropertyBuilder properties;
    public final GunFirePattern firePattern;
    public final GunPropertyBuilder.ReloadType reloadType;

    public AVAGunItem(Item.Properties itemProperties, GunPropertyBuilder gunProperties) {
        super(itemProperties, GunStatusManager.INSTANCE);
        this.properties = gunProperties;
        this.firePattern = gunProperties.firePattern;
        this.reloadType = gunProperties.preReloadTime > 0 ? GunPropertyBuilder.ReloadType.ROUNDS : GunPropertyBuilder.ReloadType.MAGAZINE;
        gunProperties.weaponClass.addToList(this);
    }

    /**
     * The stats this gun was built with, before any attachment.
     */
    public GunPropertyBuilder getProperties() {
        return properties;
    }

    public Item getMaster() {
        return properties.master == null ? this : properties.master.get();
    }

    @Nullable
    public AVAItemSkins getSkin() {
        return properties.skin;
    }

    @Override
    public AVAWeaponClass getWeaponClass() {
        return properties.weaponClass;
    }

    @Override
    public IScopeType getScopeType(ItemStack stack) {
        return getScopeType(stack, true);
    }

    public IScopeType getScopeType(ItemStack stack, boolean modified) {
        return properties.scope;
    }

    /**
     * While aiming, the view narrows to the scope's magnification (the share of the field of view
     * left, e.g. 0.5 for a 2x scope).
     */
    @Override
    public float getItemAdditionMagnification(Player user, ItemStack stack) {
        return AVAPlayerData.player(user).isADS() ? 1 - getScopeType(stack).getMagnification(stack) : 0;
    }

    private float modify(ItemStack stack, boolean modified, GunAttachmentTypes.Stat stat, float value) {
        return modified ? GunAttachmentManager.of(stack).modify(stat, value) : value;
    }

    public float getBulletDamage(ItemStack stack, boolean modified) {
        return modify(stack, modified, GunAttachmentTypes.Stat.DAMAGE, properties.damage);
    }

    public float getRange(ItemStack stack, boolean modified) {
        return modify(stack, modified, GunAttachmentTypes.Stat.RANGE, properties.range);
    }

    public float getPenetration(ItemStack stack, boolean modified) {
        return properties.penetration;
    }

    public float getFireRate(ItemStack stack, boolean modified) {
        return modify(stack, modified, GunAttachmentTypes.Stat.FIRE_RATE, properties.fireRate);
    }

    public int getCapacity(ItemStack stack, boolean modified) {
        return Math.round(modify(stack, modified, GunAttachmentTypes.Stat.CAPACITY, properties.capacity));
    }

    public float getStability(ItemStack stack, Player player, boolean modified) {
        return modify(stack, modified, GunAttachmentTypes.Stat.STABILITY, properties.stability);
    }

    public float getAccuracy(ItemStack stack, Player player, boolean modified) {
        return modify(stack, modified, GunAttachmentTypes.Stat.ACCURACY, properties.accuracy);
    }

    public float getInitialAccuracy(ItemStack stack, Player player, boolean modified) {
        return modify(stack, modified, GunAttachmentTypes.Stat.INITIAL_ACCURACY, properties.initialAccuracy);
    }

    public int getDrawSpeed(ItemStack stack, boolean modified) {
        return Math.round(modify(stack, modified, GunAttachmentTypes.Stat.DRAW_SPEED, properties.drawSpeed));
    }

    public int getAimTime(ItemStack stack, boolean modified) {
        return Math.round(modify(stack, modified, GunAttachmentTypes.Stat.AIM_TIME, properties.aimTime));
    }

    public int getReloadTime(ItemStack stack) {
        return properties.reloadTime;
    }

    public int getPreReloadTime(ItemStack stack) {
        return properties.preReloadTime;
    }

    public int getPostReloadTime(ItemStack stack) {
        return properties.postReloadTime;
    }

    public int getFireAnimation(ItemStack stack) {
        return properties.fireAnimation;
    }

    public boolean hasExtraReloadSteps(ItemStack stack) {
        return reloadType == GunPropertyBuilder.ReloadType.ROUNDS;
    }

    public boolean isAuto(ItemStack stack) {
        return properties.auto;
    }

    public boolean isRequireAim(ItemStack stack) {
        return properties.requireAim;
    }

    public boolean isReloadInteractable(ItemStack stack) {
        return properties.reloadInteractable;
    }

    public boolean exitAimOnFire(ItemStack stack) {
        return properties.exitAimOnFire;
    }

    public boolean hasCrosshair(ItemStack stack) {
        return properties.crosshair;
    }

    public boolean hasOptionalSilencer(ItemStack stack, boolean modified) {
        return properties.silencer;
    }

    public SoundTrack getDrawSound(ItemStack stack) {
        return properties.drawSound;
    }

    /**
     * With the silencer on, the silenced shot.
     */
    public SoundTrack getShootSound(ItemStack stack) {
        return stack.getOrDefault(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, false) ? AVASoundTracks.SILENCED_FIRE : properties.shootSound;
    }

    public SoundTrack getReloadSound(ItemStack stack) {
        return properties.reloadSound;
    }

    public SoundTrack getPreReloadSound(ItemStack stack) {
        return properties.preReloadSound;
    }

    public SoundTrack getPostReloadSound(ItemStack stack) {
        return properties.postReloadSound;
    }

    public Item getAmmoType(ItemStack stack) {
        return properties.ammo.get();
    }

    public RecoilRefundType getRecoilRefundType(ItemStack stack) {
        return properties.recoilRefund;
    }

    /**
     * The attachments this gun takes, by category.
     */
    public Map<GunAttachmentTypes.Category, List<GunAttachmentTypes>> getAttachmentCategories() {
        Map<GunAttachmentTypes.Category, List<GunAttachmentTypes>> categories = new LinkedHashMap<>();
        for (GunAttachmentTypes attachment : properties.attachments)
            categories.computeIfAbsent(attachment.getCategory(), category -> new ArrayList<>()).add(attachment);
        return categories;
    }

    /**
     * Fires one round: works out the shot's recoil, spread and shake (adding them to what the
     * calculator has built up), hands recoil and shake to the handler (a player's own when none is
     * given), counts the shot for a player, and on the server sends the bullets.
     */
    public <E extends LivingEntity> void fire(Level world, E shooter, @Nullable LivingEntity target, ItemStack stack, IFirePatternCalculator<E, AVAGunItem> calculator, @Nullable IFirePatternHandler handler) {
        int ammo = stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0);
        if (ammo <= 0)
            return;
        stack.set(AVADataComponents.TAG_ITEM_AMMO, ammo - 1);
        stack.set(AVADataComponents.TAG_ITEM_FIRE, getFireAnimation(stack));
        float recoil = calculator.calculateRecoil(shooter, this, stack, true);
        float spread = calculator.calculateSpread(shooter, this, stack, true);
        float shake = calculator.calculateShake(shooter, this, stack, true);
        if (shooter instanceof Player player) {
            if (handler == null)
                handler = IFirePatternHandler.getInstance(player);
            handler.handleRecoil(player, recoil);
            handler.handleSpread(player, spread);
            handler.handleShake(player, shake);
            AVAPlayerData.player(player).accumulateShot();
        }
        if (world instanceof ServerLevel server)
            summonBullet(server, shooter, stack, target, spread);
    }

    /**
     * Traces each of the gun's bullets from the shooter's eye, along its look or at the target,
     * turned aside at random by up to the shot's spread in degrees (the launch power of a hitscan
     * gun); the pellets of a shotgun spread at least as far as the gun's accuracy allows.
     */
    protected void summonBullet(ServerLevel world, LivingEntity shooter, ItemStack gun, @Nullable LivingEntity target, float launchPower) {
        Vec3 from = shooter.getEyePosition();
        Vec3 aim = target == null ? shooter.getLookAngle() : target.getBoundingBox().getCenter().subtract(from).normalize();
        RandomSource random = shooter.getRandom();
        float range = getRange(gun, true);
        float spread = (properties.pellets > 1 ? Math.max(launchPower, GunStatFunctions.ACCURACY_TO_SPREAD.apply(properties.accuracy)) : launchPower) * Mth.DEG_TO_RAD;
        for (int i = 0; i < properties.pellets; i++) {
            Vec3 direction = aim.add((random.nextFloat() * 2 - 1) * spread, (random.nextFloat() * 2 - 1) * spread, (random.nextFloat() * 2 - 1) * spread);
            BulletImpactHandler.INSTANCE.doBulletTrace(world, shooter, gun, VisionTracerBuilder.ofEntity(shooter, from).withDir(direction, range).build(true),
                    BulletImpactHandler.INSTANCE, getBulletDamage(gun, true), range, getPenetration(gun, true), i == 0);
        }
    }

    /**
     * Loads the magazine: all of it, or one round for a gun loaded a round at a time. A player pays
     * with a magazine or with rounds from the inventory (lacking both, from an ammo kit), or in
     * competitive mode from the reserve on the gun; creative players and other shooters pay nothing.
     */
    public void reload(LivingEntity entity, ItemStack stack) {
        int ammo = stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0);
        int wanted = getCapacity(stack, true) - ammo;
        if (reloadType == GunPropertyBuilder.ReloadType.ROUNDS)
            wanted = Math.min(1, wanted);
        if (wanted <= 0)
            return;
        int loaded = wanted;
        if (entity instanceof Player player && !player.isCreative()) {
            Item ammoItem = getAmmoType(stack);
            if (AVAServerConfig.isCompetitiveModeActivated()) {
                int reserve = stack.getOrDefault(AVADataComponents.TAG_ITEM_INNER_CAPACITY, 0);
                loaded = Math.min(wanted, reserve);
                stack.set(AVADataComponents.TAG_ITEM_INNER_CAPACITY, reserve - loaded);
            } else if (!player.getInventory().contains(new ItemStack(ammoItem))) {
                loaded = AmmoKitItem.supply(player.getInventory(), wanted, false);
            } else if (ammoItem instanceof AmmoItem magazine && magazine.isMagazine()) {
                if (!ModEntityUtil.consumeStack(player.getInventory(), ammoItem, 1, false))
                    return;
            } else {
                loaded = 0;
                while (loaded < wanted && ModEntityUtil.consumeStack(player.getInventory(), ammoItem, 1, false))
                    loaded++;
            }
        }
        stack.set(AVADataComponents.TAG_ITEM_AMMO, ammo + loaded);
    }
}
