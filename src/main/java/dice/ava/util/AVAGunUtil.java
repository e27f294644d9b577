/*
 * Gun-state checks and edits on item stacks, driven by the ammo and animation data components
 * stored on each stack. The fire and reload gates combine server weapon config, sprint state, aim
 * state and the gun's reload type; the remaining helpers reset animation data, fill ammo to
 * capacity, or format the ammo count for display.
 */
package dice.ava.util;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.game.player.AVAEquipmentSlot;
import dice.ava.gun.attachment.GunAttachmentManager;
import dice.ava.item.gun.AVAGunItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AVAGunUtil {

  /**
   * Firing needs the weapon enabled for this player, at least one round loaded, no sprinting, and
   * aiming down sights only when the gun demands it; a stack without an ammo component counts as
   * empty.
   */
  public static boolean canPlayerFire(Player player, AVAGunItem gun, ItemStack stack) {
    return AVAServerConfig.isWeaponEnabled(player, gun) && stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) > 0 &&
      !player.isSprinting() && (!gun.isRequireAim(stack) || AVAPlayerData.player(player).isADS());
  }

  public static boolean canPlayerReload(Player player, AVAGunItem gun, ItemStack stack) {
    // Reloading is refused while sprinting, when the loaded count already reaches
    // getCapacity(stack, true), or when the reload type finds too little ammo in the inventory.
    return !player.isSprinting() && stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) < gun.getCapacity(stack, true) &&
      gun.reloadType.hasSufficientAmmo(player, player.getInventory(), gun, stack);
  }

  public static boolean hasAttachments(Item item) {
    return item instanceof AVAGunItem gun && !gun.getAttachmentCategories().isEmpty();
  }

  /**
   * Non-gun stacks pass through untouched. For guns the fire, tick, reload and draw values go to
   * zero and each equipment slot's tag is removed; the same stack is returned for chaining.
   */
  public static ItemStack clearAnimationData(ItemStack stack) {
    if (stack.getItem() instanceof AVAGunItem) {
      stack.set(AVADataComponents.TAG_ITEM_FIRE, 0);
      stack.set(AVADataComponents.TAG_ITEM_TICKS, 0.0f);
      stack.set(AVADataComponents.TAG_ITEM_RELOAD, 0);
      stack.set(AVADataComponents.TAG_ITEM_DRAW, 0);
      for (AVAEquipmentSlot value : AVAEquipmentSlot.values())
        stack.remove(value.getTag());
    }
    return stack;
  }

  /**
   * Builds a fresh one-item stack and fills it.
   */
  public static ItemStack forceReload(Item item) {
    return forceReload(new ItemStack(item));
  }

  public static ItemStack forceReload(ItemStack stack) {
    if (stack.getItem() instanceof final AVAGunItem gun)
      stack.set(AVADataComponents.TAG_ITEM_AMMO, gun.getCapacity(stack, true));
    return stack;
  }

  public static GunAttachmentManager attachmentManager(ItemStack stack) {
    return GunAttachmentManager.of(stack);
  }

  public static String getWeaponDisplayWithAmmoCount(ItemStack stack) {
    // Shows loaded ammo plus inner capacity, e.g. 30 and 1 give Name[31]; a missing component
    // counts as 0.
    return stack.getHoverName().getString() + '[' + (stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) + stack.getOrDefault(AVADataComponents.TAG_ITEM_INNER_CAPACITY, 0)) + ']';
  }
}
