// Stand-in for Minecraft 1.21.1's ItemEnchantments: the enchantments on a stack, with their levels.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    private final Map<Holder<Enchantment>, Integer> enchantments;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments) {
        this.enchantments = enchantments;
    }

    public Set<Holder<Enchantment>> keySet() {
        return enchantments.keySet();
    }

    /** These enchantments with the one added at the level (or its level changed). */
    public ItemEnchantments with(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> changed = new LinkedHashMap<>(enchantments);
        changed.put(enchantment, level);
        return new ItemEnchantments(changed);
    }
}
