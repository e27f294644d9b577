// Stand-in for Minecraft 1.21.1's Enchantments: the keys of the game's enchantments this mod names.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final ResourceKey<Enchantment> MENDING = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("mending"));
}
