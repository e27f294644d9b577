// Stand-in for NeoForge's DatapackBuiltinEntriesProvider (with the later forReloadableLayer): writes the entries of a registry set as data files.
package net.neoforged.neoforge.common.data;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.storage.loot.LootTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

/**
 * Encodes each entry straight from the builder's registry stubs, with a codec taken from a fixed
 * table of three registries, where NeoForge's provider first patches the registries future with
 * the builder's entries and then uses the codec the game registers for each data registry.
 */
public class DatapackBuiltinEntriesProvider implements DataProvider {
    /** How the entries of each data registry are written. */
    private static final Map<ResourceKey<?>, Codec<?>> CODECS = Map.of(Registries.RECIPE, Recipe.CODEC, Registries.LOOT_TABLE, LootTable.DIRECT_CODEC,
            Registries.DAMAGE_TYPE, DamageType.DIRECT_CODEC);

    private final PackOutput output;
    private final String name;
    private final RegistrySetBuilder registries;
    private final Set<String> modIds;

    private DatapackBuiltinEntriesProvider(PackOutput output, String name, RegistrySetBuilder registries, Set<String> modIds) {
        this.output = output;
        this.name = name;
        this.registries = registries;
        this.modIds = modIds;
    }

    /** Writes the entries of the data registries (such as damage types) whose namespace is one of modIds. */
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this(output, "Registries", datapackEntriesBuilder, modIds);
    }

    /** Writes the entries of the reloadable registries (recipes, loot tables) whose namespace is one of modIds. */
    public static DatapackBuiltinEntriesProvider forReloadableLayer(PackOutput output, String name, CompletableFuture<HolderLookup.Provider> worldLookup,
                                                                    CompletableFuture<HolderLookup.Provider> reloadableLookup, RegistrySetBuilder registries, Set<String> modIds) {
        // Both lookups are ignored in this stub.
        return new DatapackBuiltinEntriesProvider(output, name, registries, modIds);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (RegistrySetBuilder.RegistryStub<?> registry : registries.getEntries())
            write(cache, registry, writes);
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @SuppressWarnings("unchecked")
    private <T> void write(CachedOutput cache, RegistrySetBuilder.RegistryStub<T> registry, List<CompletableFuture<?>> writes) {
        // Any registry missing from the table gets a null codec here.
        Codec<T> codec = (Codec<T>) CODECS.get(registry.key());
        PackOutput.PathProvider paths = output.createRegistryElementsPathProvider(registry.key());
        registry.collect().forEach((key, value) -> {
            if (modIds.contains(key.location().getNamespace()))
                writes.add(DataProvider.saveStable(cache, null, codec, value, paths.json(key.location())));
        });
    }

    @Override
    public String getName() {
        return name;
    }
}
