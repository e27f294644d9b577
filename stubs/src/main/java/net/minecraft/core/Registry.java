// Stand-in for Minecraft 1.21.1's Registry: entries kept in a map by ResourceLocation.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    @Nullable
    public T get(@Nullable ResourceLocation id) {
        return entries.get(id);
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (entries.putIfAbsent(id, value) != null)
            throw new IllegalStateException("Duplicate registration " + id);
        return value;
    }
}
