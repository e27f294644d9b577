// Stand-in for Minecraft 1.21.1's TagLoader: builds a registry's tags from its tag files.
package net.minecraft.tags;

import com.google.gson.JsonElement;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TagLoader {
    /**
     * Binds the registry's tags from files, each tag's {"values": [...]} by its id. An entry is an
     * element's id, "#" and a tag's id, or {"id": ..., "required": false}; the stand-in's data holds
     * only the game's tags the mod names, so an id that neither the registry nor the files have adds nothing.
     */
    public static <T> void load(Registry<T> registry, Map<ResourceLocation, JsonElement> files) {
        Map<TagKey<T>, List<T>> tags = new LinkedHashMap<>();
        for (ResourceLocation id : files.keySet())
            resolve(registry, files, id, tags, new HashSet<>());
        registry.bindTags(tags);
    }

    private static <T> List<T> resolve(Registry<T> registry, Map<ResourceLocation, JsonElement> files, ResourceLocation id, Map<TagKey<T>, List<T>> tags, Set<ResourceLocation> visiting) {
        TagKey<T> key = TagKey.create(registry.key(), id);
        if (tags.containsKey(key))
            return tags.get(key);
        // A tag that (through others) holds itself adds nothing more the second time.
        if (!files.containsKey(id) || !visiting.add(id))
            return List.of();
        Set<T> members = new LinkedHashSet<>();
        for (JsonElement entry : files.get(id).getAsJsonObject().getAsJsonArray("values")) {
            String name = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
            if (name.startsWith("#"))
                members.addAll(resolve(registry, files, ResourceLocation.parse(name.substring(1)), tags, visiting));
            else if (registry.containsKey(ResourceLocation.parse(name)))
                members.add(registry.get(ResourceLocation.parse(name)));
        }
        tags.put(key, List.copyOf(members));
        return tags.get(key);
    }
}
