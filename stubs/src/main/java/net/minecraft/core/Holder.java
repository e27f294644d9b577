// Stand-in for Minecraft 1.21.1's Holder: a registry entry, or a direct value.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.Optional;

public interface Holder<T> {
    T value();

    default boolean is(TagKey<T> tag) {
        return false;
    }

    default Optional<ResourceKey<T>> unwrapKey() {
        return Optional.empty();
    }

    /** NeoForge's: the entry's key, or null for a direct value. */
    default ResourceKey<T> getKey() {
        return unwrapKey().orElse(null);
    }

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }

    /**
     * An entry of a registry loaded from data, which the stand-in does not load (biomes, template
     * pools): only its key, read from a data file by the codec.
     */
    static <T> Codec<Holder<T>> keyCodec(ResourceKey<? extends Registry<T>> registry) {
        return ResourceLocation.CODEC.xmap(id -> new Holder<T>() {
            @Override
            public T value() {
                throw new IllegalStateException("The stand-in loads no " + registry.location() + " data: " + id);
            }

            @Override
            public Optional<ResourceKey<T>> unwrapKey() {
                return Optional.of(ResourceKey.create(registry, id));
            }
        }, holder -> holder.unwrapKey().orElseThrow().location());
    }

    /** An entry of a registry, found again by its key. */
    class Reference<T> implements Holder<T> {
        private final Registry<T> registry;
        private final ResourceKey<T> key;

        Reference(Registry<T> registry, ResourceKey<T> key) {
            this.registry = registry;
            this.key = key;
        }

        @Override
        public T value() {
            return registry.get(key.location());
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return registry.isInTag(tag, value());
        }
    }
}
