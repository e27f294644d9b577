/*
 * An ammo item that is either loose rounds or a magazine. The constructor registers each instance
 * in the accessories tab and the ammo list. addAmmoToPlayer gives refills: in competitive mode it
 * raises the gun stack's stored reserve up to a cap, and otherwise it adds real ammo items to the
 * inventory.
 */
package dice.ava.item.weapon;

import dice.ava.client.overlay.ICustomTooltip;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.game.player.AVAEquipmentSlot;
import dice.ava.item.AVAItemGroups;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AmmoItem extends Item implements ICustomTooltip {

	public final boolean isMagazine;
	private boolean special = false;

	public AmmoItem(Properties properties) {
		this(properties, false);
	}

	public AmmoItem(Properties properties, boolean isMagazine) {
		super(properties);
		this.isMagazine = isMagazine;

		AVAItemGroups.tab(AVAItemGroups.AVA_ACCESSORIES, () -> this);
		AVAItems.addAmmo(this, isMagazine);
	}

	public static void addAmmoToPlayer(Player player, AVAGunItem gun, ItemStack stack, int count) {
		if(AVAServerConfig.isCompetitiveModeActivated()) {
			int capacity = gun.getCapacity(stack, true);

			// Overwrite the ammo count if the player is using competitive mode
			int amount = Math.min(stack.getOrDefault(AVADataComponents.TAG_ITEM_INNER_CAPACITY, 0) +
					capacity * count, // Give ammo
					(AVAEquipmentSlot.PRIMARY.test(gun) ? 250 : 80) + capacity - // Do not allow player to take more ammo than
					stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0)); // the maximum storage capacity
			stack.set(AVADataComponents.TAG_ITEM_INNER_CAPACITY, amount);
		}else if(gun.getAmmoType(stack) instanceof AmmoItem ammo)
			ammo.addToInventory(player, count, false);
	}

	public AmmoItem setSpecial() {
		this.special = true;
		return this;
	}

	public boolean isSpecial() {
		return special;
	}

	public ItemStack addToInventory(Player player, int times, boolean simulate) {
		// Each unit of times yields one magazine or five loose rounds, so 3 gives 15 rounds.
		ItemStack stack = new ItemStack(this, (isMagazine ? 1 : 5) * times);

		if(!simulate)
			player.getInventory().add(stack);

		return stack;
	}

	public boolean isMagazine() {
		return isMagazine;
	}

	@Override
	public int getMaxStackSize(ItemStack stack) {
		// A damaged magazine stacks only to 1, so partly used magazines keep their own damage.
		// Everything else stacks to 64.
		return isMagazine && this.getDamage(stack) != 0 ? 1 : 64;
	}
}
