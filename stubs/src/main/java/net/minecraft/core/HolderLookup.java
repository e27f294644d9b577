// Stand-in for Minecraft 1.21.1's HolderLookup: the registries that saving and loading may look into.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    /** The stand-in's registries are global, so a provider carries nothing. */
    interface Provider {
    }

    /** The entries of one registry, by key. */
    interface RegistryLookup<T> {
        Holder.Reference<T> getOrThrow(ResourceKey<T> key);
    }
}
