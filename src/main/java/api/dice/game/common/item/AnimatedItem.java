/*
 * Defines a held item that always stacks to one and hands each inventory tick to an
 * ItemStatusManager. Vanilla attack, block-breaking, swing and use behaviour is switched off or
 * neutralised.
 */
package api.dice.game.common.item;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.NotNull;

public class AnimatedItem<I extends Item> extends Item {
    private final ItemStatusManager<I> statusManager;

    public AnimatedItem(Properties properties, ItemStatusManager<I> statusManager) {
        // stacksTo(1) forces a stack size of one, whatever the passed properties say.
        super(properties.stacksTo(1));
        this.statusManager = statusManager;
    }

    public ItemStatusManager<I> getStatusManager() {
        return this.statusManager;
    }

    @Override
    @Nonnull
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack itemStack) {
        // Adds Integer.MAX_VALUE to main-hand attack speed, so the attack cooldown refills at once
        // and a swing never comes out weakened.
        return ItemAttributeModifiers.builder().add(Attributes.ATTACK_SPEED, new AttributeModifier(
                BASE_ATTACK_SPEED_ID,
                Integer.MAX_VALUE,
                AttributeModifier.Operation.ADD_VALUE
        ), EquipmentSlotGroup.MAINHAND).build();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void inventoryTick(ItemStack stack, @Nonnull Level worldIn, @Nonnull Entity entityIn, int itemSlot, boolean isSelected) {
        this.statusManager.tickItem((I) this, entityIn, stack, worldIn, itemSlot, isSelected);
    }

    @Override
    public boolean canAttackBlock(@Nonnull BlockState blockIn, @Nonnull Level worldIn, @Nonnull BlockPos pos, @Nonnull Player player) {
        // Returning false stops a player holding this item from breaking blocks.
        return false;
    }

    @Override
    public boolean onEntitySwing(@NotNull ItemStack stack, @NotNull LivingEntity entity, @NotNull InteractionHand hand) {
        // Returning true cancels the swing.
        return true;
    }

    @Override
    public boolean onLeftClickEntity(@Nonnull ItemStack stack, @Nonnull Player player, @Nonnull Entity entity) {
        // Returning true cancels the attack on the clicked entity.
        return true;
    }

    @Override
    public int getUseDuration(@Nonnull ItemStack stack, LivingEntity entity) {
        // 72000 ticks lets the use action be held for about an hour, in effect until it is
        // released.
        return 72000;
    }

    @Override
    @Nonnull
    public UseAnim getUseAnimation(@Nonnull ItemStack stack) {
        // No use pose is shown while the item is held in use.
        return UseAnim.NONE;
    }
}
