/*
 * Entry point that the mod loader builds once. Its constructor ties the deferred registers,
 * configs and listeners to the mod's event bus or to the game-wide NeoForge bus before any
 * registry is filled. The registers only queue entries here; the blocks, items and other objects
 * are created later, when the loader fires the registry events. Client-side handlers are added
 * only on a physical client. Server config reloads and the /ava command tree are wired through the
 * two static listeners at the end.
 */
package dice.ava;

import api.dice.game.client.item.ItemStatusManagerInput;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVABuildingBlocks;
import dice.ava.block.AVATEContainers;
import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.first_person.AVACameraController;
import dice.ava.client.input.AVAClientInput;
import dice.ava.client.input.AVACompetitiveInventory;
import dice.ava.client.input.AVAQuickSwap;
import dice.ava.client.input.ForceKeyMapping;
import dice.ava.client.input.InteractionInput;
import dice.ava.client.overlay.HUDIndicators;
import dice.ava.client.overlay.Killfeeds;
import dice.ava.client.renderer.AVAItemModels;
import dice.ava.client.renderer.AVAOverlays;
import dice.ava.client.renderer.environment.EnvironmentRenderer;
import dice.ava.command.BroadcastTextCommand;
import dice.ava.command.GameModeCommand;
import dice.ava.command.MasteryCommand;
import dice.ava.command.OrganizeItemFramesCommand;
import dice.ava.command.RepairRepairablesCommand;
import dice.ava.command.ServerConfigCommand;
import dice.ava.command.TeamSpawnpointCommand;
import dice.ava.config.AVAConfigs;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataAttachments;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.entity.AVAEntityAttributes;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.event.ClientDataGenEventBus;
import dice.ava.event.ClientInteractionEventBus;
import dice.ava.event.ClientModEventBus;
import dice.ava.event.ClientRecipeEventBus;
import dice.ava.event.CommonEventBus;
import dice.ava.fluid.AVAFluids;
import dice.ava.game.competitive.CompetitiveModeClient;
import dice.ava.item.AVAItemGroups;
import dice.ava.item.AVAItems;
import dice.ava.network.AVAPackets;
import dice.ava.particle.AVAParticles;
import dice.ava.recipe.AVARecipeTypes;
import dice.ava.sound.AVAClientSoundManager;
import dice.ava.sound.AVASounds;
import dice.ava.world.gen.entity.AVAEntitySpawner;
import dice.ava.world.gen.structure.AVAFeatures;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

@Mod(AVA.MODID)
public class AVA {

    /**
     * The registry classes pass the same literal as their namespace, and this id is also the root
     * of the command tree.
     */
    public static final String MODID = "ava";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * modBus carries the mod's own lifecycle and registry events; gameplay events go to
     * NeoForge.EVENT_BUS instead.
     */
    public AVA(IEventBus modBus, ModContainer container) {
        AVASounds.register(modBus);
        AVABlocks.BLOCKS.register(modBus);
        AVABuildingBlocks.BLOCKS.register(modBus);
        AVAItems.ARMOUR_MATERIALS.register(modBus);
        AVAItems.ITEMS.register(modBus);
        AVAItemGroups.CREATIVE_MODE_TABS.register(modBus);
        AVARecipeTypes.RECIPE_TYPES.register(modBus);
        AVARecipeTypes.RECIPE_SERIALIZERS.register(modBus);
        AVATEContainers.TILE_ENTITIES.register(modBus);
        AVATEContainers.CONTAINERS.register(modBus);
        AVAFluids.FLUIDS.register(modBus);
        AVAEntityTypes.ENTITY_TYPES.register(modBus);
        AVAEntityAttributes.ATTRIBUTES.register(modBus);
        AVAFeatures.STRUCTURE_TYPES.register(modBus);
        // addListener works out which event each method handles from the method's parameter type.
        modBus.addListener(AVAEntityTypes::registerAttributes);
        modBus.addListener(AVAEntitySpawner::addNaturalSpawns);
        AVAParticles.PARTICLE_TYPES.register(modBus);
        AVADataAttachments.ATTACHMENT_TYPES.register(modBus);
        AVADataComponents.DATA_COMPONENT_TYPES.register(modBus);
        // onConfigLoad watches only the server spec; the client spec is loaded too, but no code
        // here reacts to it.
        container.registerConfig(ModConfig.Type.SERVER, AVAConfigs.SERVER_SPEC);
        container.registerConfig(ModConfig.Type.CLIENT, AVAConfigs.CLIENT_SPEC);
        modBus.addListener(AVA::onConfigLoad);
        modBus.addListener(AVAPackets::registerMessages);
        // Commands go on the game bus because RegisterCommandsEvent is a game event, not a mod
        // lifecycle event.
        NeoForge.EVENT_BUS.addListener(AVA::registerCommands);
        // Registering a class subscribes its static @SubscribeEvent methods, not its instance
        // ones.
        NeoForge.EVENT_BUS.register(CommonEventBus.class);
        modBus.register(ClientDataGenEventBus.class);
        // Runs only on a physical client, so none of these input, render and sound handlers is
        // registered on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.register(ClientModEventBus.class);
            NeoForge.EVENT_BUS.register(ItemStatusManagerInput.class);
            NeoForge.EVENT_BUS.register(AVAClientInput.class);
            NeoForge.EVENT_BUS.register(ForceKeyMapping.class);
            NeoForge.EVENT_BUS.register(AVAClientGameHandler.class);
            NeoForge.EVENT_BUS.register(AVACameraController.class);
            NeoForge.EVENT_BUS.register(InteractionInput.class);
            NeoForge.EVENT_BUS.register(AVACompetitiveInventory.class);
            NeoForge.EVENT_BUS.register(CompetitiveModeClient.class);
            NeoForge.EVENT_BUS.register(HUDIndicators.ActionPing.class);
            NeoForge.EVENT_BUS.register(HUDIndicators.NightVision.class);
            NeoForge.EVENT_BUS.register(EnvironmentRenderer.class);
            NeoForge.EVENT_BUS.register(Killfeeds.class);
            NeoForge.EVENT_BUS.register(AVAOverlays.class);
            NeoForge.EVENT_BUS.register(AVAClientSoundManager.class);
            NeoForge.EVENT_BUS.register(AVAQuickSwap.class);
            NeoForge.EVENT_BUS.register(ClientInteractionEventBus.class);
            NeoForge.EVENT_BUS.register(ClientRecipeEventBus.class);
            // Unlike the handlers above, this one listens on the mod bus.
            modBus.register(AVAItemModels.class);
        }
    }

    /**
     * ModConfigEvent covers both loading and reloading and fires for the client config as well;
     * comparing the spec by identity limits the reload to the server config.
     */
    private static void onConfigLoad(ModConfigEvent event) {
        if (event.getConfig().getSpec() == AVAConfigs.SERVER_SPEC)
            AVAServerConfig.onReload();
    }

    /**
     * Every command of the mod sits under /ava.
     */
    private static void registerCommands(RegisterCommandsEvent event) {
        // The event fires each time the server builds its command tree, so the whole /ava node is
        // rebuilt each time.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Each register call returns a node that is joined under the ava literal, giving /ava
        // followed by that subcommand; only the root literal is registered on the dispatcher here.
        dispatcher.register(Commands.literal(MODID)
                .then(ServerConfigCommand.register(dispatcher))
                .then(TeamSpawnpointCommand.register(dispatcher))
                .then(RepairRepairablesCommand.register(dispatcher))
                .then(MasteryCommand.register(dispatcher))
                .then(OrganizeItemFramesCommand.register(dispatcher))
                .then(BroadcastTextCommand.register(dispatcher))
                .then(GameModeCommand.register(dispatcher))
        );
    }
}
