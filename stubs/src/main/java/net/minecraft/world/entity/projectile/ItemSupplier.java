// Stand-in for Minecraft 1.21.1's ItemSupplier: an entity drawn as an item, such as a thrown one.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack getItem();
}
