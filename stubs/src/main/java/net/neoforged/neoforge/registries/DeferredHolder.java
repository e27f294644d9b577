// Stand-in for NeoForge 21.1's DeferredHolder: a registry entry that exists once its registry is filled.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.Optional;
import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private Registry<R> registry;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    /** Throws until the registry's RegisterEvent has run. */
    @Override
    public T get() {
        if (value == null)
            throw new NullPointerException("Trying to access unbound value: " + key);
        return value;
    }

    @Override
    public R value() {
        return get();
    }

    void bind(Registry<R> registry, T value) {
        this.registry = registry;
        this.value = value;
    }

    /** The registry's holder of the entry; this holder stands for it. */
    public Holder<R> getDelegate() {
        return this;
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return registry != null && registry.isInTag(tag, value);
    }
}
