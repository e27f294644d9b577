package dice.ava.data_attachment;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;
import api.prongon.data.Pair;

import dice.ava.gun.fire_pattern.AVAPlayerFirePatternCalculator;
import dice.ava.gun.fire_pattern.IFirePatternHandler;
import dice.ava.gun.fire_pattern.RecoilRefundType;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.network.c2s.PlayerActionMessage;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.util.AVAConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Data kept per player: aiming, and the recoil, spread and shake the player's shots have built up.
 */
public class AVAPlayerData implements INBTSerializable<CompoundTag> {

    private boolean isADS;
    private final AVAPlayerFirePatternCalculator firePatternCalculator = new AVAPlayerFirePatternCalculator();
    /**
     * Shots in the current burst; 0 once the burst has ended.
     */
    private int accumulatedShots;
    private int ticksSinceShot;
    /**
     * Levels bought on the boost pads, 0 to 20 each.
     */
    private int attackDamageBoost;
    private int healthBoost;
    private boolean usingParachute;
    /**
     * Competitive armour points, drained by what armour takes off the hits.
     */
    private float armourValue;
    /**
     * On the client: where each recent hurt came from, with the game time of the hurt. Not saved.
     */
    public final List<Pair<Vec3, Long>> hurtInfos = new ArrayList<>();

    /**
     * The player the data is attached to, whose entity data holds the flash.
     */
    private final Player player;

    public AVAPlayerData(Player player) {
        this.player = player;
    }

    public static AVAPlayerData player(Player player) {
        return player.getData(AVADataAttachments.PLAYER);
    }

    public boolean isADS() {
        return isADS;
    }

    /**
     * Whether the player walks on the ground: standing on it and moving sideways.
     */
    public boolean isMovingOnGround() {
        return player.onGround() && player.getDeltaMovement().horizontalDistanceSqr() > 1.0E-4;
    }

    /**
     * The ticks the player stays blinded by a flash, kept with the entity's data.
     */
    public int getFlashDuration() {
        return AVAEntityData.entity(player).getFlashDuration();
    }

    /**
     * The client tells the server when its player aims in or out.
     */
    public void setIsADS(Level world, boolean isADS) {
        if (world.isClientSide() && this.isADS != isADS)
            PlayerActionMessage.ads(isADS);
        this.isADS = isADS;
    }

    /**
     * Whether the player's parachute is open; ParachuteItem opens and closes it.
     */
    public boolean isUsingParachute() {
        return usingParachute;
    }

    public void setIsUsingParachute(boolean usingParachute) {
        this.usingParachute = usingParachute;
    }

    public int getAttackDamageBoost() {
        return attackDamageBoost;
    }

    public void setAttackDamageBoost(int attackDamageBoost) {
        this.attackDamageBoost = attackDamageBoost;
    }

    public int getHealthBoost() {
        return healthBoost;
    }

    public void setHealthBoost(int healthBoost) {
        this.healthBoost = healthBoost;
    }

    public float getArmourValue() {
        return armourValue;
    }

    /**
     * Sets the armour value here and on the player's client.
     */
    public void setArmourValueSynced(Player player, float armourValue) {
        this.armourValue = armourValue;
        if (player instanceof ServerPlayer serverPlayer)
            DataToClientMessage.armourValue(serverPlayer, armourValue);
    }

    public void setArmourValue(float armourValue) {
        this.armourValue = armourValue;
    }

    /**
     * On the client: keeps where the attacker hurt the player from.
     */
    public void addHurtInfo(LivingEntity attacker) {
        hurtInfos.add(Pair.of(attacker.position(), attacker.level().getGameTime()));
    }

    public AVAPlayerFirePatternCalculator getFirePatternCalculator() {
        return firePatternCalculator;
    }

    public int getAccumulatedShots() {
        return accumulatedShots;
    }

    /**
     * Counts a shot of the burst; called after the shot's recoil, spread and shake are worked out.
     */
    public void accumulateShot() {
        accumulatedShots++;
        ticksSinceShot = 0;
    }

    /**
     * Once a tick. A burst ends when the held gun has had time for another shot and did not fire;
     * then the built-up recoil, spread and shake go back as the gun's RecoilRefundType says: at
     * once with the camera left where it is (NONE), one degree of recoil a tick (LINEAR), or half
     * of what is left a tick (EXPONENTIAL). Refunded recoil turns the camera back down. On the
     * server, each level of the health boost adds a point of maximum health, as each level of the
     * attack boost adds a point of damage.
     */
    public void tick(Player player) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        AttributeModifier boost = maxHealth.getModifier(AVAConstants.HEALTH_BOOST_MODIFIER);
        if (!player.level().isClientSide() && (boost == null ? 0 : boost.amount()) != healthBoost) {
            maxHealth.removeModifier(AVAConstants.HEALTH_BOOST_MODIFIER);
            maxHealth.addTransientModifier(new AttributeModifier(AVAConstants.HEALTH_BOOST_MODIFIER, healthBoost, AttributeModifier.Operation.ADD_VALUE));
        }
        ItemStack stack = player.getMainHandItem();
        AVAGunItem gun = stack.getItem() instanceof AVAGunItem held ? held : null;
        if (++ticksSinceShot <= (gun == null ? 0 : 20F / gun.getFireRate(stack, true)) + 1)
            return;
        accumulatedShots = 0;
        AVAPlayerFirePatternCalculator calculator = firePatternCalculator;
        float recoil = calculator.getAccumulatedRecoil(player);
        RecoilRefundType refund = gun == null ? RecoilRefundType.NONE : gun.getRecoilRefundType(stack);
        float left = switch (refund) {
            case NONE -> 0;
            case LINEAR -> Math.max(0, recoil - 1);
            case EXPONENTIAL -> recoil > 0.01F ? recoil * 0.5F : 0;
        };
        float kept = recoil > 0 ? left / recoil : 0;
        calculator.setAccumulatedRecoil(left);
        calculator.setAccumulatedSpread(calculator.getAccumulatedSpread(player) * kept);
        calculator.setAccumulatedShake(calculator.getAccumulatedShake(player) * kept);
        if (refund != RecoilRefundType.NONE && recoil > left)
            IFirePatternHandler.getInstance(player).handleRecoil(player, left - recoil);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        DataTypes.BOOLEAN.write(nbt, "isADS", isADS);
        DataTypes.INT.write(nbt, "accumulatedShots", accumulatedShots);
        DataTypes.BOOLEAN.write(nbt, "usingParachute", usingParachute);
        DataTypes.INT.write(nbt, "attackDamageBoost", attackDamageBoost);
        DataTypes.INT.write(nbt, "healthBoost", healthBoost);
        DataTypes.FLOAT.write(nbt, "armourValue", armourValue);
        nbt.put("firePattern", firePatternCalculator.serializeNBT());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        isADS = DataTypes.BOOLEAN.read(nbt, "isADS");
        accumulatedShots = DataTypes.INT.read(nbt, "accumulatedShots");
        usingParachute = DataTypes.BOOLEAN.read(nbt, "usingParachute");
        attackDamageBoost = DataTypes.INT.read(nbt, "attackDamageBoost");
        healthBoost = DataTypes.INT.read(nbt, "healthBoost");
        armourValue = DataTypes.FLOAT.read(nbt, "armourValue");
        firePatternCalculator.deserializeNBT(nbt.getCompound("firePattern"));
    }
}
