// Stand-in for Minecraft 1.21.1's BootstrapContext: what a registry bootstrap registers its entries with.
package net.minecraft.data.worldgen;

import net.minecraft.resources.ResourceKey;

@FunctionalInterface
public interface BootstrapContext<T> {
    void register(ResourceKey<T> key, T value);
}
