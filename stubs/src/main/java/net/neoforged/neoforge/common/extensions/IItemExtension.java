// Stand-in for NeoForge 21.1's IItemExtension: the stack-aware item hooks this mod uses.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import javax.annotation.Nullable;

public interface IItemExtension {
    private Item self() {
        return (Item) this;
    }

    default boolean hasCraftingRemainingItem(ItemStack stack) {
        return self().hasCraftingRemainingItem();
    }

    /** What stays in the slot after crafting with the stack. */
    default ItemStack getCraftingRemainingItem(ItemStack stack) {
        return self().hasCraftingRemainingItem() ? new ItemStack(self().getCraftingRemainingItem()) : ItemStack.EMPTY;
    }

    /** The attribute modifiers a stack of this item gives its holder. */
    default ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        return ItemAttributeModifiers.EMPTY;
    }

    /** Called when the holder swings the stack; true cancels the swing. */
    default boolean onEntitySwing(ItemStack stack, LivingEntity entity, InteractionHand hand) {
        return false;
    }

    /** Called when the player attacks the entity with the stack; true cancels the attack. */
    default boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return false;
    }

    default int getMaxStackSize(ItemStack stack) {
        return stack.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    default int getDamage(ItemStack stack) {
        return stack.getDamageValue();
    }

    /** Whether an anvil may repair the stack. */
    default boolean isRepairable(ItemStack stack) {
        return stack.isDamageableItem();
    }

    /** The texture of the worn armour piece, or null for the material's own. */
    @Nullable
    default ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        return null;
    }
}
