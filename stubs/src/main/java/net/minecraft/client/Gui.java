// Stand-in for Minecraft 1.21.1's Gui: the HUD, drawn each frame layer by layer (the game's own and those the mods register), recording what each layer drew.
package net.minecraft.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Gui {
    private static final ResourceLocation CROSSHAIR_SPRITE = ResourceLocation.withDefaultNamespace("hud/crosshair");
    private static final ResourceLocation HOTBAR_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar");
    private static final ResourceLocation HOTBAR_SELECTION_SPRITE = ResourceLocation.withDefaultNamespace("hud/hotbar_selection");
    private static final ResourceLocation HEART_CONTAINER_SPRITE = ResourceLocation.withDefaultNamespace("hud/heart/container");
    private static final ResourceLocation HEART_FULL_SPRITE = ResourceLocation.withDefaultNamespace("hud/heart/full");
    private static final ResourceLocation HEART_HALF_SPRITE = ResourceLocation.withDefaultNamespace("hud/heart/half");

    private final Minecraft minecraft;
    /** The HUD's layers by name, in drawing order: the game's, then those the mods register. */
    private final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();
    private Map<ResourceLocation, List<GuiGraphics.Drawn>> lastFrame = Map.of();

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        layers.put(VanillaGuiLayers.CROSSHAIR, this::renderCrosshair);
        layers.put(VanillaGuiLayers.HOTBAR, this::renderHotbar);
        layers.put(VanillaGuiLayers.PLAYER_HEALTH, this::renderHealth);
        layers.put(VanillaGuiLayers.TAB_LIST, this::renderTabList);
    }

    /** The layers by name, in drawing order; RegisterGuiLayersEvent adds to them. */
    public Map<ResourceLocation, LayeredDraw.Layer> getLayers() {
        return layers;
    }

    /**
     * Draws each layer in order, RenderGuiLayerEvent.Pre before it (cancelled, the layer draws
     * nothing) and Post after it, and keeps what each layer drew.
     */
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Map<ResourceLocation, List<GuiGraphics.Drawn>> frame = new LinkedHashMap<>();
        GuiGraphics.setTarget(graphics);
        for (Map.Entry<ResourceLocation, LayeredDraw.Layer> layer : layers.entrySet()) {
            int from = graphics.drawn().size();
            if (NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(graphics, deltaTracker, layer.getKey(), layer.getValue())).isCanceled())
                continue;
            layer.getValue().render(graphics, deltaTracker);
            NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(graphics, deltaTracker, layer.getKey(), layer.getValue()));
            frame.put(layer.getKey(), List.copyOf(graphics.drawn().subList(from, graphics.drawn().size())));
        }
        GuiGraphics.setTarget(null);
        lastFrame = frame;
    }

    /** What each layer drew in the last frame, by layer in drawing order; a cancelled layer is absent. */
    public Map<ResourceLocation, List<GuiGraphics.Drawn>> getLastFrame() {
        return lastFrame;
    }

    // The game's crosshair, 15 pixels square in the middle of the screen.
    private void renderCrosshair(GuiGraphics graphics, DeltaTracker deltaTracker) {
        int width = minecraft.getWindow().getGuiScaledWidth(), height = minecraft.getWindow().getGuiScaledHeight();
        graphics.blitSprite(CROSSHAIR_SPRITE, (width - 15) / 2, (height - 15) / 2, 15, 15);
    }

    // The hotbar at the bottom middle, its selected slot and the item in each slot.
    private void renderHotbar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        LocalPlayer player = minecraft.player;
        int middle = minecraft.getWindow().getGuiScaledWidth() / 2, height = minecraft.getWindow().getGuiScaledHeight();
        graphics.blitSprite(HOTBAR_SPRITE, middle - 91, height - 22, 182, 22);
        graphics.blitSprite(HOTBAR_SELECTION_SPRITE, middle - 91 - 1 + player.getInventory().selected * 20, height - 22 - 1, 24, 23);
        for (int slot = 0; slot < 9; slot++)
            graphics.renderFakeItem(player.getInventory().getItem(slot), middle - 90 + slot * 20 + 2, height - 16 - 3);
    }

    // The hearts over the left of the hotbar, ten a row, for a player who can be hurt: a container
    // each, filled whole or by half as far as the health reaches.
    private void renderHealth(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Player player = minecraft.player;
        if (player.isCreative() || player.isSpectator())
            return;
        int left = minecraft.getWindow().getGuiScaledWidth() / 2 - 91, top = minecraft.getWindow().getGuiScaledHeight() - 39;
        int hearts = (int) Math.ceil(player.getMaxHealth() / 2), health = (int) Math.ceil(player.getHealth());
        int rowHeight = Math.max(10 - ((int) Math.ceil(hearts / 10F) - 2), 3);
        for (int heart = 0; heart < hearts; heart++) {
            int x = left + heart % 10 * 8, y = top - heart / 10 * rowHeight;
            graphics.blitSprite(HEART_CONTAINER_SPRITE, x, y, 9, 9);
            if (heart * 2 + 1 < health)
                graphics.blitSprite(HEART_FULL_SPRITE, x, y, 9, 9);
            else if (heart * 2 + 1 == health)
                graphics.blitSprite(HEART_HALF_SPRITE, x, y, 9, 9);
        }
    }

    // While the player list key is held: the name of each player in the world, a row each.
    private void renderTabList(GuiGraphics graphics, DeltaTracker deltaTracker) {
        if (!minecraft.options.keyPlayerList.isDown())
            return;
        int middle = minecraft.getWindow().getGuiScaledWidth() / 2, row = 0;
        for (Player player : minecraft.level.players()) {
            String name = player.getScoreboardName();
            graphics.drawString(minecraft.font, name, middle - minecraft.font.width(name) / 2, 10 + row++ * 9, 0xFFFFFF);
        }
    }
}
