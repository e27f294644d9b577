// Stand-in for Minecraft 1.21.1's RegistryAccess: the registries of a running game.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.List;

public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess EMPTY = new RegistryAccess() {
    };

    /** A registry of the game's data, such as enchantments; the stand-in loads no such data, so its holders carry only their keys. */
    @SuppressWarnings("unchecked")
    default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
        Registry<T> registry = new Registry<>((ResourceKey<? extends Registry<T>>) registryKey, null);
        return key -> new Holder.Reference<>(registry, key);
    }

    /** A registry the game loaded from data files, such as the damage types. */
    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        throw new IllegalStateException("Missing registry: " + key.location());
    }

    /** The given registries, found by their keys. */
    class ImmutableRegistryAccess implements RegistryAccess {
        private final List<Registry<?>> registries;

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            this.registries = List.copyOf(registries);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            return (Registry<E>) registries.stream().filter(registry -> registry.key().equals(key)).findFirst()
                    .orElseGet(() -> RegistryAccess.super.registryOrThrow(key));
        }
    }
}
