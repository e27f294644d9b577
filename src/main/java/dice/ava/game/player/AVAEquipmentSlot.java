package dice.ava.game.player;

import api.prongon.data.Pair;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.game.item.IAVAWeapon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The weapon categories a player carries, in their order. Each has the stack component that holds
 * an item's place within the category.
 */
public enum AVAEquipmentSlot {
    PRIMARY(AVADataComponents.TAG_ITEM_PRIMARY),
    SECONDARY(AVADataComponents.TAG_ITEM_SECONDARY),
    MELEE(AVADataComponents.TAG_ITEM_MELEE),
    PROJECTILE(AVADataComponents.TAG_ITEM_PROJECTILE),
    SPECIAL(AVADataComponents.TAG_ITEM_SPECIAL_WEAPON);

    private final Supplier<DataComponentType<Integer>> tag;

    AVAEquipmentSlot(Supplier<DataComponentType<Integer>> tag) {
        this.tag = tag;
    }

    public Supplier<DataComponentType<Integer>> getTag() {
        return tag;
    }

    /**
     * The category of the weapon, or null for an item that is none.
     */
    @Nullable
    public static AVAEquipmentSlot fromItem(Item item) {
        for (AVAEquipmentSlot slot : values())
            if (slot.test(item))
                return slot;
        return null;
    }

    /**
     * Whether the item is a weapon of this category.
     */
    public boolean test(Item item) {
        return item instanceof IAVAWeapon weapon && weapon.getWeaponClass().getSlot() == this;
    }

    public int getIndex() {
        return ordinal();
    }

    /**
     * The category at the index (0 PRIMARY to 4 SPECIAL), null for any other.
     */
    @Nullable
    public static AVAEquipmentSlot fromIndex(int index) {
        return index >= 0 && index < values().length ? values()[index] : null;
    }

    /**
     * The inventory's stacks of this category (numbered in it, or weapons of it) with their slots,
     * by their number in the category; unnumbered ones last.
     */
    public List<Pair<ItemStack, Integer>> getStacksAndSlots(Inventory inventory) {
        List<Pair<ItemStack, Integer>> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && (stack.has(tag) || test(stack.getItem())))
                stacks.add(Pair.of(stack, i));
        }
        stacks.sort(Comparator.comparingInt(pair -> pair.getA().getOrDefault(tag, Integer.MAX_VALUE)));
        return stacks;
    }
}
