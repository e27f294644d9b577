/*
 * A reusable parachute. Using it in the air opens or closes it, and each successful toggle costs
 * one durability. handlePlayerParachute slows an open parachute's fall with a gravity modifier and
 * shrinks fall distance. Landing closes the parachute and removes the modifier. The open state
 * lives in AVAPlayerData. In competitive mode, item use is blocked and activateParachute instead
 * consumes a parachute from the inventory and cannot close it.
 */
package dice.ava.item.tool;

import api.dice.game.common.entity.ModEntityUtil;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.item.AVAItems;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVAConstants;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.Tags;

public class ParachuteItem extends Item {

	public ParachuteItem(Properties properties) {
		super(properties);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		// Clearing the repair cost every tick keeps string repairs on the anvil from growing more
		// expensive.
		stack.remove(DataComponents.REPAIR_COST);
	}

	@Override
	public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
		return repair.is(Tags.Items.STRINGS);
	}

	@Override
	public boolean isRepairable(ItemStack stack) {
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand handIn) {
		ItemStack stack = player.getItemInHand(handIn);

		// Works on the server only, for a stack with durability left, and outside competitive
		// mode. The result is consume even when the toggle fails, so the use is still taken.
		if(world instanceof ServerLevel && stack.getDamageValue() < stack.getMaxDamage() && !AVAServerConfig.isCompetitiveModeActivated()) {
			if(activateParachute(player))
				stack.setDamageValue(stack.getDamageValue() + 1);
			return InteractionResultHolder.consume(stack);
		}

		return super.use(world, player, handIn);
	}

	public static void handlePlayerParachute(Player player) {
		if(!player.level().isClientSide()) {
			AVAPlayerData playerData = AVAPlayerData.player(player);
			AttributeInstance attribute = player.getAttribute(Attributes.GRAVITY);

			boolean usingParachute = playerData.isUsingParachute();

			if(usingParachute && !player.onGround()) {
				// Shrinks fall distance each call: 10 becomes 7.75 and then 6.5, so a long open
				// descent lands with little fall distance left.
				player.fallDistance *= 0.775f;
				player.fallDistance -= 1.25f;

				// Added only once, since adding a modifier whose id is already present is
				// rejected.
				if(!attribute.hasModifier(AVAConstants.PARACHUTE_SLOW_FALLING_MODIFIER))
					attribute.addTransientModifier(new AttributeModifier(
							AVAConstants.PARACHUTE_SLOW_FALLING_MODIFIER, -0.07, AttributeModifier.Operation.ADD_VALUE));
			}else {
				// Landing closes the parachute, and a closed one leaves no modifier.
				playerData.setIsUsingParachute(false);
				if(attribute.hasModifier(AVAConstants.PARACHUTE_SLOW_FALLING_MODIFIER))
					attribute.removeModifier(AVAConstants.PARACHUTE_SLOW_FALLING_MODIFIER);
			}
		}
	}

	/**
	 * Returns true only when the state changed. Opening requires the player to be airborne, and in
	 * competitive mode one parachute item must be consumed first. Closing is allowed only outside
	 * competitive mode.
	 */
	public static boolean activateParachute(Player player) {
		AVAPlayerData playerData = AVAPlayerData.player(player);

		if(!playerData.isUsingParachute()) {
			if(!player.onGround()) {
				if(AVAServerConfig.isCompetitiveModeActivated() && !ModEntityUtil.consumeStack(player.getInventory(), AVAItems.PARACHUTE.get(), 1, false))
					return false;

				playerData.setIsUsingParachute(true);
				// A null player makes everyone nearby hear it. The pitch varies randomly between
				// 0.8 and 1.2.
				player.level().playSound(null, player, AVASounds.PARACHUTE_OPEN.get(), player.getSoundSource(), 1.5f, 0.8f + (player.getRandom().nextFloat() * 0.4f));
				return true;
			}
		}else if(!AVAServerConfig.isCompetitiveModeActivated()) {
			playerData.setIsUsingParachute(false);
			return true;
		}

		return false;
	}

	@Override
	public void appendHoverText(ItemStack stack, @Nullable Item.TooltipContext worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.translatable("ava.item.tips.parachute"));
	}
}
