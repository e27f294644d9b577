// Stand-in for Minecraft 1.21.1's RegistryAccess: the registries of a running game.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };

    /** A registry of the game's data, such as enchantments; the stand-in loads no such data, so its holders carry only their keys. */
    @SuppressWarnings("unchecked")
    default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
        Registry<T> registry = new Registry<>((ResourceKey<? extends Registry<T>>) registryKey, null);
        return key -> new Holder.Reference<>(registry, key);
    }
}
