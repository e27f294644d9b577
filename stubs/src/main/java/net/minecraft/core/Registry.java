// Stand-in for Minecraft 1.21.1's Registry: entries kept in a map by ResourceLocation, and the tags the host loaded.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    @Nullable
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    private Map<TagKey<T>, List<T>> tags = Map.of();

    /** defaultKey names the entry that get returns for an unknown location (as air for items), or is null. */
    public Registry(ResourceKey<? extends Registry<T>> key, @Nullable ResourceLocation defaultKey) {
        this.key = key;
        this.defaultKey = defaultKey;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null)
            throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.location());
        registry.keys.put(value, id);
        return value;
    }

    @Nullable
    public T get(@Nullable ResourceLocation id) {
        T value = entries.get(id);
        return value != null || defaultKey == null ? value : entries.get(defaultKey);
    }

    @Nullable
    public T get(ResourceKey<T> key) {
        return get(key.location());
    }

    public Optional<T> getOptional(@Nullable ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    public boolean containsKey(ResourceLocation id) {
        return entries.containsKey(id);
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        ResourceLocation id = keys.get(value);
        return id != null || defaultKey == null ? id : defaultKey;
    }

    public Set<ResourceLocation> keySet() {
        return entries.keySet();
    }

    public Stream<T> stream() {
        return entries.values().stream();
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().iterator();
    }

    /** The entry of that key, found again by it; an unknown key is refused. */
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        if (!containsKey(key.location()))
            throw new IllegalStateException("Missing key in " + this.key.location() + ": " + key.location());
        return new Holder.Reference<>(this, key);
    }

    public Holder.Reference<T> wrapAsHolder(T value) {
        return new Holder.Reference<>(this, ResourceKey.create(key, keys.get(value)));
    }

    /** Encodes an entry by its id; an unknown id does not decode. */
    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.comapFlatMap(id -> containsKey(id) ? DataResult.success(get(id)) : DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id), this::getKey);
    }

    /** Replaces the tags with the given members of each. */
    public void bindTags(Map<TagKey<T>, List<T>> tags) {
        this.tags = Map.copyOf(tags);
    }

    /** The members of the tag as holders; none for a tag no data names. */
    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return tags.getOrDefault(tag, List.of()).stream().<Holder<T>>map(this::wrapAsHolder).toList();
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, List.of()).contains(value);
    }
}
