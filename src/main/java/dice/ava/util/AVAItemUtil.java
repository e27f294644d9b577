/*
 * Item helpers for tag lookups, inventory slot search and single-point durability wear. Tag picks
 * build the list with getItemsFromTag and choose from it uniformly with the caller's random
 * source.
 */
package dice.ava.util;

import dice.ava.config.AVAServerConfig;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class AVAItemUtil {

  public static Item getItemFromTag(RandomSource rand, @Nullable TagKey<Item> tag, boolean checkValid) {
    final var items = getItemsFromTag(tag, checkValid);
    // A null tag, an empty tag, or one where every item is disabled yields air rather than calling
    // nextInt(0).
    if (items.isEmpty())
      return Items.AIR;
    return items.get(rand.nextInt(items.size()));
  }

  public static List<Item> getItemsFromTag(@Nullable TagKey<Item> tag, boolean checkValid) {
    final List<Item> items = new ArrayList<>();
    if (tag == null)
      return items;

    // getTagOrEmpty makes an unbound tag give an empty list; with checkValid, items disabled in
    // the server weapon config are skipped.
    for (Holder<Item> itemHolder : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) {
      if (checkValid && !AVAServerConfig.isWeaponEnabled(itemHolder.value()))
        continue;
      items.add(itemHolder.value());
    }
    return items;
  }

  public static List<Integer> getSlotIndexesFor(Inventory inventory, Item item) {
    final var indexes = new ArrayList<Integer>();
    // Collects every slot index holding the item, in ascending order, regardless of stack count or
    // components.
    for (int i = 0; i < inventory.getContainerSize(); i++) {
      ItemStack stack = inventory.getItem(i);
      if (stack.getItem() == item) {
        indexes.add(i);
      }
    }
    return indexes;
  }

  public static ItemStack damageItem(ItemStack stack) {
    if (stack.isDamageableItem()) {
      final var damage = stack.getDamageValue() + 1;
      // Reaching max damage consumes one item and resets damage to 0 for the rest of the stack:
      // max damage 10 at damage 9 gives 10 >= 10, so one item breaks.
      if (damage >= stack.getMaxDamage()) {
        stack.shrink(1);
        stack.setDamageValue(0);
      } else stack.setDamageValue(damage);
    }
    return stack;
  }
}
