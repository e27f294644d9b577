// Stand-in for Minecraft 1.21.1's Player: a named living entity with an inventory and abilities.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.OptionalInt;

import javax.annotation.Nullable;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public int experienceLevel;
    /** The menu the player has open; null while only its inventory is. */
    @Nullable
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    @Override
    public String getScoreboardName() {
        return name;
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getMainHandItem() {
        return inventory.getSelected();
    }

    @Override
    public void setMainHandItem(ItemStack stack) {
        inventory.setItem(inventory.selected, stack);
    }

    /** The main hand is the selected hotbar slot; the offhand and armour slots are the inventory's. */
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> getMainHandItem();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> setMainHandItem(stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    /** Into the inventory (see Inventory.add); whether all of it fitted. */
    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    /** Counts the item cooldowns down. */
    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    /** Adds the levels, or takes them for a negative count; never below 0. */
    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    /** Opens the provider's menu; only a server player opens one. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    /** Closes the open menu, if any. */
    public void closeContainer() {
        if (containerMenu != null)
            containerMenu.removed(this);
        containerMenu = null;
    }

    /** Shows the message in chat, or above the hotbar when actionBar is true. */
    public abstract void displayClientMessage(Component message, boolean actionBar);
}
