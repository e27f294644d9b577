/*
 * Hands out gun rounds from a kit kept anywhere in the inventory. A positive capacity makes the
 * kit a damageable item whose damage counts the rounds spent; gunpowder repairs it, and Mending
 * slowly restores it. A capacity of zero or less gives a single, glinting kit that supplies
 * without limit. supply picks the kit and charges it, inventoryTick does the slow server-side
 * restore, and the tooltip shows the rounds left.
 */
package dice.ava.item.tool;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.Tags;

public class AmmoKitItem extends Item {

	public final int capacity;

	public AmmoKitItem(Properties properties, int capacity) {
		// Only a positive capacity makes the kit track its ammo as damage.
		super(capacity > 0 ? properties.durability(capacity) : properties.stacksTo(1));
		this.capacity = capacity;
	}

	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate) {
		return repairCandidate.is(Tags.Items.GUNPOWDERS);
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		// Only the unlimited kind shows the enchanted glint, so the two kinds can be told apart in
		// the inventory.
		return !this.requireRefill();
	}

	public boolean requireRefill() {
		return capacity > 0;
	}

	/**
	 * Gives up to wanted rounds from the first kit in the inventory that has any, charging it what
	 * it gives (its damage counts the rounds spent) unless simulated; a kit that needs no refill
	 * gives freely. Returns the rounds given.
	 */
	public static int supply(Inventory inventory, int wanted, boolean simulate) {
		for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
			ItemStack stack = inventory.getItem(slot);
			if (!(stack.getItem() instanceof AmmoKitItem kit))
				continue;
			// Example: with a max damage of 100, a damage of 70 and 50 wanted, min(50, 30) gives
			// 30. An unlimited kit gives exactly the amount wanted.
			int given = kit.requireRefill() ? Math.min(wanted, stack.getMaxDamage() - stack.getDamageValue()) : wanted;
			// A spent kit, or a request of zero or less, falls through to later slots instead of
			// returning.
			if (given <= 0)
				continue;
			// A simulated call returns the same count but leaves the stack untouched, so callers
			// can check what is available before committing.
			if (!simulate && kit.requireRefill())
				stack.setDamageValue(stack.getDamageValue() + given);
			return given;
		}
		return 0;
	}

	@Override
	public void inventoryTick(ItemStack stack, Level worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		// Runs on the server only, once every 20 game ticks, and only for kits that need
		// refilling.
		if (!worldIn.isClientSide() && this.requireRefill() && worldIn.getGameTime() % 20 == 0) {
			// Clearing the repair cost keeps each gunpowder refill on the anvil from costing more
			// than the last.
			stack.remove(DataComponents.REPAIR_COST);

			// The else belongs to the Mending check. With Mending, the kit regains one round per
			// 20 ticks. Without it, a kit whose max damage is Integer.MAX_VALUE is reset to 0 at
			// once.
			if (stack.getDamageValue() > 0)
				if (stack.getAllEnchantments(worldIn.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)).keySet().stream()
						.anyMatch(e -> Enchantments.MENDING.equals(e.getKey())))
					stack.setDamageValue(stack.getDamageValue() - 1);
				else if (stack.getMaxDamage() == Integer.MAX_VALUE)
					stack.setDamageValue(0);
		}
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext worldIn, List<Component> tooltip, TooltipFlag flagIn) {
		tooltip.add(Component.translatable("ava.item.tips.ammo_kit"));

		if (this.requireRefill()) {
			int max = stack.getMaxDamage();
			// Shows the rounds left over the maximum: a max of 100 with 30 damage reads 70 / 100.
			tooltip.add(Component.translatable("ava.item.tips.ammo", max - stack.getDamageValue(), max));
			tooltip.add(Component.translatable("ava.item.tips.ammo_kit_2"));
			tooltip.add(Component.translatable("ava.item.tips.ammo_kit_3"));
		}
	}
}
