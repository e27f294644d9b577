// Stand-in for NeoForge's GatherDataEvent (21.1, with the later Client event, createProvider and createDatapackRegistryObjects calls): the data run asks the mods for their data providers.
package net.neoforged.neoforge.data.event;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.function.Function;

public class GatherDataEvent extends Event {
    private final PackOutput output;
    private final ExistingFileHelper existingFileHelper = new ExistingFileHelper();
    private final CompletableFuture<HolderLookup.Provider> lookupProvider = CompletableFuture.completedFuture(VanillaRegistries.createLookup());
    private final List<DataProvider> providers = new ArrayList<>();

    public GatherDataEvent(PackOutput output) {
        this.output = output;
    }

    /** The providers the handlers created, in order; the data run runs them. */
    public List<DataProvider> getProviders() {
        return providers;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    public <T extends DataProvider> T createProvider(Function<PackOutput, T> factory) {
        T provider = factory.apply(output);
        providers.add(provider);
        return provider;
    }

    public <T extends DataProvider> T createProvider(BiFunction<PackOutput, CompletableFuture<HolderLookup.Provider>, T> factory) {
        return createProvider(output -> factory.apply(output, lookupProvider));
    }

    public <T extends DataProvider> T createProvider(WithFileHelper<T> factory) {
        return createProvider(output -> factory.create(output, lookupProvider, existingFileHelper));
    }

    /** Creates the block tags provider, then the item tags provider, which is given the block tags. */
    public <B extends TagsProvider<Block>> void createBlockAndItemTags(WithFileHelper<B> blockTags, ItemTagsFactory<? extends TagsProvider<Item>> itemTags) {
        B blocks = createProvider(blockTags);
        createProvider(output -> itemTags.create(output, lookupProvider, blocks.contentsGetter(), existingFileHelper));
    }

    /** Writes the entries of the data registries the builder fills (such as damage types) whose namespace is one of modIds. */
    public DatapackBuiltinEntriesProvider createDatapackRegistryObjects(RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        return createProvider(output -> new DatapackBuiltinEntriesProvider(output, lookupProvider, datapackEntriesBuilder, modIds));
    }

    /** The resources of the given type that the game has on its class path. */
    public ResourceManager getResourceManager(PackType type) {
        return new ResourceManager() {
        };
    }

    public CompletableFuture<HolderLookup.Provider> getWorldLookupProvider() {
        return lookupProvider;
    }

    public CompletableFuture<HolderLookup.Provider> getReloadableLookupProvider() {
        return lookupProvider;
    }

    /** A provider made from the output, the registries and the file helper (the tag providers' constructors). */
    public interface WithFileHelper<T extends DataProvider> {
        T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, ExistingFileHelper existingFileHelper);
    }

    public interface ItemTagsFactory<T extends DataProvider> {
        T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, ExistingFileHelper existingFileHelper);
    }

    /** The event of the client's data run. */
    public static class Client extends GatherDataEvent {
        public Client(PackOutput output) {
            super(output);
        }
    }
}
