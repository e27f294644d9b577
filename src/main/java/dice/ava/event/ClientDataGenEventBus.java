/*
 * Registers this mod's generated assets and data when NeoForge gathers client data: language,
 * models, sounds, particles, tags, recipes, loot tables, gun stats and damage types. Each provider
 * is handed to the event through a factory, and the event supplies the pack output and, where
 * needed, registry lookups. Datapack registry entries are added before the tags that refer to
 * them, so the damage-type tag provider is registered after the damage types.
 */
package dice.ava.event;

import dice.ava.datagen.assets.AVAClientModelProvider;
import dice.ava.datagen.assets.ParticleDataProvider;
import dice.ava.datagen.assets.SoundProvider;
import dice.ava.datagen.assets.lang.LangDataProviderENUS;
import dice.ava.datagen.custom.GunStatDataProvider;
import dice.ava.datagen.data.AVARecipeDataProvider;
import dice.ava.datagen.data.LootTableDataProvider;
import dice.ava.datagen.data.tags.AVABiomeTagsProvider;
import dice.ava.datagen.data.tags.AVABlockTagsProvider;
import dice.ava.datagen.data.tags.AVADamageSourceTagsProvider;
import dice.ava.datagen.data.tags.AVAEntityTagsProvider;
import dice.ava.datagen.data.tags.AVAFluidTagsProvider;
import dice.ava.datagen.data.tags.AVAItemTagsProvider;
import dice.ava.datagen.data.tags.AVAStructureTagsProvider;
import dice.ava.entity.AVADamageSources;

import java.util.Set;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.PackType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Static holder for the data-gathering listener; the private constructor below keeps it from being
 * instantiated.
 */
public final class ClientDataGenEventBus {
    private ClientDataGenEventBus() {}

    @SubscribeEvent
    public static void gatherClientData(GatherDataEvent.Client event) {
        event.createProvider(output -> new LangDataProviderENUS(output));
        // The model provider gets the client resource manager, so it can look up client resources
        // that already exist while building models.
        event.createProvider(output -> new AVAClientModelProvider(output, event.getResourceManager(PackType.CLIENT_RESOURCES)));
        event.createProvider(output -> new SoundProvider(output));
        // Particle definitions are checked against existing files through the event's file helper
        // rather than a resource manager.
        event.createProvider(output -> new ParticleDataProvider(output, event.getExistingFileHelper()));
        // Tag providers are passed as constructor references, so their constructors must match the
        // arguments that the event's provider factory supplies.
        event.createProvider(AVABiomeTagsProvider::new);
        // Block and item tags are created as a pair so the item tag provider can use the block
        // tags' contents.
        event.createBlockAndItemTags(AVABlockTagsProvider::new, AVAItemTagsProvider::new);
        event.createProvider(AVAEntityTagsProvider::new);
        event.createProvider(AVAStructureTagsProvider::new);
        // Recipes and loot tables are reloadable data, so they go through the reloadable layer
        // using both world and reloadable lookups. Only entries in the ava namespace are written.
        event.createProvider(output -> DatapackBuiltinEntriesProvider.forReloadableLayer(output,
                "AVA recipes and loot",
                event.getWorldLookupProvider(),
                event.getReloadableLookupProvider(),
                new RegistrySetBuilder()
                        .add(AVARecipeDataProvider.bootstrap())
                        .add(Registries.LOOT_TABLE, new LootTableDataProvider()),
                Set.of("ava")
        ));
        // Gun stats are a custom data kind built by their own provider, outside the registry set
        // above.
        event.createProvider(GunStatDataProvider::new);
        event.createProvider(AVAFluidTagsProvider::new);
        // The damage types are data of the world's registries; their tags follow.
        event.createDatapackRegistryObjects(new RegistrySetBuilder().add(Registries.DAMAGE_TYPE, AVADamageSources::bootstrap), Set.of("ava"));
        // Registered only after the damage types above have been added, so the tags can refer to
        // this mod's damage types.
        event.createProvider(AVADamageSourceTagsProvider::new);
    }
}
