// Stand-in for Minecraft 1.21.1's LivingEntity: an entity with health.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.EnumMap;
import java.util.Map;

public abstract class LivingEntity extends Entity {
    private float health;
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    public float getMaxHealth() {
        return 20.0F;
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

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive() || amount <= 0 || invulnerableTime > 10)
            return false;
        setHealth(health - amount);
        invulnerableTime = 20;
        return true;
    }

    /** Counts down the time after a hurt in which further hurts are ignored; a dead entity other than a player is removed a second after dying. */
    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0)
            invulnerableTime--;
        if (isDeadOrDying() && !(this instanceof Player) && ++deathTime >= 20)
            discard();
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

    /** The stack in the main hand; a player's is its selected hotbar slot. */
    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHandItem = stack;
    }
}
