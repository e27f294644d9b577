// Stand-in for Minecraft 1.21.1's TagsProvider: collects a data generator's tags of one registry and writes them as tag files.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import javax.annotation.Nullable;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput output;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    /** Each tag's entries: element ids, and other tags as "#" followed by their id. */
    protected final Map<TagKey<T>, List<String>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, @Nullable ExistingFileHelper existingFileHelper) {
        // existingFileHelper is ignored here; NeoForge uses it when checking that referenced tags
        // exist.
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag, t -> new ArrayList<>()));
    }

    /** Fills the tags, then writes each as data/<namespace>/tags/<registry>/<path>.json: {"values": [...]}. */
    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Writes every entry unchecked; the game's provider fails when an entry names a missing
        // element or tag.
        return lookupProvider.thenCompose(lookup -> {
            addTags(lookup);
            PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + PackOutput.registryDirectory(registryKey));
            List<CompletableFuture<?>> writes = new ArrayList<>();
            builders.forEach((tag, entries) -> {
                JsonArray values = new JsonArray();
                entries.forEach(values::add);
                JsonObject json = new JsonObject();
                json.add("values", values);
                writes.add(DataProvider.saveStable(cache, json, paths.json(tag.location())));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location() + " mod id " + modId;
    }

    /** The tags this provider built, for a provider that draws on them. */
    public CompletableFuture<TagLookup<T>> contentsGetter() {
        // Completes at once, even before run fills builders; the game's future completes only
        // after addTags.
        return CompletableFuture.completedFuture(tag -> Optional.ofNullable(builders.get(tag)));
    }

    /** A tag's entries by key, if the provider has it. */
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<List<String>>> {
    }

    public static class TagAppender<T> {
        protected final List<String> entries;

        protected TagAppender(List<String> entries) {
            this.entries = entries;
        }

        @SafeVarargs
        public final TagAppender<T> add(ResourceKey<T>... keys) {
            for (ResourceKey<T> key : keys)
                entries.add(key.location().toString());
            return this;
        }

        public TagAppender<T> addTag(TagKey<T> tag) {
            entries.add("#" + tag.location());
            return this;
        }

        @SafeVarargs
        public final TagAppender<T> addTags(TagKey<T>... tags) {
            for (TagKey<T> tag : tags)
                addTag(tag);
            return this;
        }
    }
}
