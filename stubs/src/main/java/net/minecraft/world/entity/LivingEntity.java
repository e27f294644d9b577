// Stand-in for Minecraft 1.21.1's LivingEntity: an entity with health, attributes and a plain fall.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class LivingEntity extends Entity {
    private float health;
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private int deathTime;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private float absorption;
    /** Ticks left of the last hurt's shake, 10 at the hurt. */
    public int hurtTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    /** The MAX_HEALTH attribute. */
    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    /**
     * Posts NeoForge's LivingIncomingDamageEvent (cancelled: no hurt), then LivingDamageEvent.Pre,
     * takes its new damage from the health and posts LivingDamageEvent.Post; a hurt that empties the
     * health kills the entity (see die).
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || amount <= 0 || invulnerableTime > 10)
            return false;
        DamageContainer container = new DamageContainer(source, amount);
        if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, container)).isCanceled())
            return false;
        invulnerableTime = 20;
        hurtTime = 10;
        float damage = getDamageAfterMagicAbsorb(source, NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, container)).getNewDamage());
        if (damage > 0)
            setHealth(health - damage);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, container));
        if (isDeadOrDying())
            die(source);
        return true;
    }

    /**
     * The damage left after the worn armour: the game's armour calculation with the armour and
     * toughness worn (see CombatRules). In the game this is protected; the mod's mixin handler calls it, so here it is public. The stand-in's hurt does not
     * call it: the stand-in's armour gives no protection.
     */
    public float getDamageAfterArmorAbsorb(DamageSource source, float damage) {
        float toughness = 0;
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (getItemBySlot(slot).getItem() instanceof ArmorItem armour)
                toughness += armour.getToughness();
        return CombatRules.getDamageAfterAbsorb(this, damage, source, getArmorValue(), toughness);
    }

    /** The damage left after the resistance effect: a fifth less for each of its levels. */
    public float getDamageAfterMagicAbsorb(DamageSource source, float damage) {
        MobEffectInstance resistance = getEffect(MobEffects.DAMAGE_RESISTANCE);
        return resistance == null ? damage : damage * Math.max(0, 1 - (resistance.getAmplifier() + 1) * 0.2F);
    }

    /** The defense of the armour worn. */
    public int getArmorValue() {
        int armour = 0;
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (getItemBySlot(slot).getItem() instanceof ArmorItem item)
                armour += item.getDefense();
        return armour;
    }

    /** Declared here, where the mod's mixin injects; the stand-in's moves take no sprint speed. */
    @Override
    public void setSprinting(boolean sprinting) {
        super.setSprinting(sprinting);
    }

    /** The extra hearts that take damage before the health. */
    public float getAbsorptionAmount() {
        return absorption;
    }

    public void setAbsorptionAmount(float absorption) {
        this.absorption = Math.max(0, absorption);
    }

    /** Puts the effect on the entity in place of one of its kind; true. */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    /** Posts NeoForge's LivingDeathEvent; the stand-in drops no loot. */
    public void die(DamageSource source) {
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }

    /**
     * Falls and moves by its motion (see travel), counts down the time after a hurt in which further
     * hurts are ignored; a dead entity other than a player is removed a second after dying.
     */
    @Override
    public void tick() {
        super.tick();
        aiStep();
        travel();
        if (invulnerableTime > 0)
            invulnerableTime--;
        if (hurtTime > 0)
            hurtTime--;
        effects.values().removeIf(effect -> !effect.tick());
        if (isDeadOrDying() && !(this instanceof Player) && ++deathTime >= 20)
            discard();
    }

    /**
     * Moves the entity by its motion: each tick gravity (the GRAVITY attribute, unless it has no
     * gravity) speeds its fall, which adds to its fall distance, until it reaches a block below, on
     * which it then stands; with none below it is in the air. Blocks are taken as full cubes.
     */
    private void travel() {
        Vec3 motion = getDeltaMovement();
        setOnGround(false);
        double dy = motion.y - (isNoGravity() ? 0 : getAttributeValue(Attributes.GRAVITY));
        AABB box = getBoundingBox();
        for (int y = Mth.floor(box.minY - 1.0E-7); dy < 0 && y >= Mth.floor(box.minY + dy); y--)
            if (!level().noBlockCollision(this, new AABB(box.minX, y, box.minZ, box.maxX, y + 1, box.maxZ))) {
                setPos(getX() + motion.x, y + 1, getZ() + motion.z);
                setDeltaMovement(Vec3.ZERO);
                setOnGround(true);
                resetFallDistance();
                return;
            }
        setPos(getX() + motion.x, getY() + dy, getZ() + motion.z);
        setDeltaMovement(motion.x * 0.91, dy * 0.98, motion.z * 0.91);
        if (dy < 0)
            fallDistance -= (float) dy;
    }

    /** What the entity does of its own each tick, before it moves; a mob thinks here. On the server it pushes the entities it overlaps. */
    public void aiStep() {
        if (!level().isClientSide())
            pushEntities();
    }

    /** Pushes itself and each pushable entity whose box meets its own apart (see Entity.push). */
    protected void pushEntities() {
        for (Entity entity : level().getEntities(this, getBoundingBox(), Entity::isPushable))
            entity.push(this);
    }

    /** A living entity is pushed while it is alive and no spectator. */
    @Override
    public boolean isPushable() {
        return isAlive() && !isSpectator();
    }

    /** Where the entity's own loot would drop on its death; the stand-in drops no loot, so nothing calls this. */
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
    }

    /** No block's collision shape lies between the eyes of both. */
    public boolean hasLineOfSight(Entity entity) {
        return level().clip(new ClipContext(getEyePosition(), entity.getEyePosition(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, CollisionContext.of(this)))
                .getType() == HitResult.Type.MISS;
    }

    /**
     * The entity's instance of the attribute, made when first asked for at the base value its type's
     * attribute supplier gives (see DefaultAttributes), or else at the attribute's default value.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, a -> DefaultAttributes.createInstance(getType(), a));
    }

    /** Takes the other entity's attributes, base values and modifiers, as the server's attribute update hands them to the client. */
    public void takeAttributesFrom(LivingEntity other) {
        other.attributes.forEach((attribute, instance) -> getAttribute(attribute).replaceFrom(instance));
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return getAttribute(attribute).getValue();
    }

    /** Whether a raised shield takes the hits; the stand-in has no shields. */
    public boolean isBlocking() {
        return false;
    }

    /** Stops using the item in hand; the stand-in's entities use none. */
    public void stopUsingItem() {
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? getMainHandItem() : equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND)
            setMainHandItem(stack);
        else
            equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** The stack in the main hand; a player's is its selected hotbar slot. */
    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHandItem = stack;
    }
}
