/*
 * Hooks the mod's client-only content into the client registration and setup events. Each static
 * handler receives one event and either registers directly or passes the event on to the helper
 * class that owns that content. The handlers take effect only once the class is subscribed to the
 * mod event bus, and the event lifecycle, not this class, decides the order in which they run.
 * clientSetup is the only handler that does work of its own: it assigns block render layers and
 * starts client managers.
 */
package dice.ava.event;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVABuildingBlocks;
import dice.ava.block.AVATEContainers;
import dice.ava.client.AVAEntityRenderers;
import dice.ava.client.animation.AVAQuadAnimator;
import dice.ava.client.gui.block.GunModifyingGUI;
import dice.ava.client.gui.block.GunPaintingGUI;
import dice.ava.client.input.AVAClientInput;
import dice.ava.client.renderer.AVAModelLayers;
import dice.ava.client.renderer.AVAOverlays;
import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.fluid.AVAFluids;
import dice.ava.game.competitive.CompetitiveModeClient;
import dice.ava.game.loading_screen.LoadingImagesClientManager;
import dice.ava.particle.AVAParticles;
import dice.ava.particle.M18SmokeParticle;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

public class ClientModEventBus {

    @SubscribeEvent
    public static void particleFactories(RegisterParticleProvidersEvent event) {
        // M18 smoke particles are created by the particle's Provider, which is given a sprite set
        // filled from the particle's texture definition.
        event.registerSpriteSet(AVAParticles.M18_SMOKE.get(), M18SmokeParticle.Provider::new);
    }

    @SubscribeEvent
    public static void addLayerDefs(EntityRenderersEvent.RegisterLayerDefinitions event) {
        AVAModelLayers.registerAll(event);
    }

    @SubscribeEvent
    public static void registerBlockColours(RegisterColorHandlersEvent.Block event) {
        event.register(
            (blockState, blockAndTintGetter, blockPos, i) -> blockAndTintGetter != null && blockPos != null ? BiomeColors.getAverageWaterColor(blockAndTintGetter, blockPos) : -1
            , AVABlocks.VOID_WATER.get()
        );
    }

    @SubscribeEvent
    public static void registerClientReloadListeners(RegisterClientReloadListenersEvent event) {
        // Each item model type's model manager is registered as a reload listener, so it reloads
        // along with the client resources.
        AVAItemModelTypes.TYPES.forEach(t -> event.registerReloadListener(t.getModelManager()));
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        AVAEntityRenderers.registerEntityRenderers(event);
    }

    @SubscribeEvent
    public static void registerKeyBinds(RegisterKeyMappingsEvent event) {
        AVAClientInput.registerKeyBindings(event);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiLayersEvent event) {
        AVAOverlays.registerOverlays(event);
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) throws IOException {
        // Setup events may run in parallel across mods, so the render-layer changes and animator
        // registration are queued with enqueueWork to run on the main thread.
        event.enqueueWork(() -> {
            // The translucent layer lets the void water block and fluids, the glass blocks and the
            // listed tables blend their partly see-through pixels with whatever lies behind them.
            ItemBlockRenderTypes.setRenderLayer(AVABlocks.VOID_WATER.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVAFluids.VOID_WATER.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVAFluids.FLOWING_VOID_WATER.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVABlocks.BUILDERS_TABLE.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVABuildingBlocks.GLASS_FENCE.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVABuildingBlocks.GLASS_FENCE_TALL.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVABuildingBlocks.GLASS_WALL.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVABuildingBlocks.GLASS_TRIG_WALL.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVABuildingBlocks.GLASS_TRIG_WALL_FLIPPED.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVABlocks.TEST_BLOCK.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVABlocks.PRESET_TABLE.get(), RenderType.translucent());
            // The iron bars use mipped cutout, so each pixel is either drawn fully or dropped,
            // with mipmapping applied; the flower pot below uses plain cutout.
            ItemBlockRenderTypes.setRenderLayer(AVABuildingBlocks.HARDENED_IRON_BARS.get(), RenderType.cutoutMipped());
            // Every block in the glass block and glass pane lists gets the translucent layer, so
            // adding an entry to either list needs no change here.
            for (Supplier<Block> block : AVABlocks.GLASS_BLOCKS) ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.translucent());
            for (Supplier<Block> block : AVABlocks.GLASS_PANE_BLOCKS) ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(AVABlocks.REPAIRABLE_FLOWER_POT.get(), RenderType.cutout());
            AVAQuadAnimator.registerAll();
        });
        // These two calls run directly in the handler rather than in the queued work, so they do
        // not wait for the main-thread step above.
        CompetitiveModeClient.init();
        // Loading-screen images are set up relative to the game directory, which is resolved to an
        // absolute path first.
        LoadingImagesClientManager.INSTANCE.init(Path.of(Minecraft.getInstance().gameDirectory.getAbsolutePath()));
    }

    @SubscribeEvent
    public static void registerMenus(RegisterMenuScreensEvent event) {
        // Each container type is paired with the screen that is built when a menu of that type
        // opens on the client.
        event.register(AVATEContainers.GUN_MODIFYING_TABLE_CONTAINER.get(), (menu, inventory, title) -> new GunModifyingGUI(menu, inventory, title));
        event.register(AVATEContainers.GUN_PAINTING_TABLE_CONTAINER.get(), (menu, inventory, title) -> new GunPaintingGUI(menu, inventory, title));
    }

}
