// Stand-in for Minecraft 1.21.1's TagsProvider: collects a data generator's tags of one registry.
package net.minecraft.data.tags;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import javax.annotation.Nullable;

public abstract class TagsProvider<T> {
    protected final PackOutput output;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    /** Each tag's entries: element ids, and other tags as "#" followed by their id. */
    protected final Map<TagKey<T>, List<String>> builders = new LinkedHashMap<>();
    private final Function<T, ResourceLocation> keyExtractor;

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           Function<T, ResourceLocation> keyExtractor, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
        this.keyExtractor = keyExtractor;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag, t -> new ArrayList<>()), keyExtractor);
    }

    public static class TagAppender<T> {
        private final List<String> entries;
        private final Function<T, ResourceLocation> keyExtractor;

        protected TagAppender(List<String> entries, Function<T, ResourceLocation> keyExtractor) {
            this.entries = entries;
            this.keyExtractor = keyExtractor;
        }

        @SafeVarargs
        public final TagAppender<T> add(T... values) {
            for (T value : values)
                entries.add(keyExtractor.apply(value).toString());
            return this;
        }

        @SafeVarargs
        public final TagAppender<T> addTags(TagKey<T>... tags) {
            for (TagKey<T> tag : tags)
                entries.add("#" + tag.location());
            return this;
        }
    }
}
