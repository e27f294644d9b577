// Stand-in for Minecraft 1.21.1's GameRenderer: the shaders the mod draws with, by name, and the view of each frame (field of view, fog colour, the level's stages), which the mods may change and which draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class GameRenderer {
    /** The field of view of the game's default options, in degrees, before the player's modifier. */
    private static final float OPTIONS_FOV = 70;
    /** The plains' fog colour at noon, which the stand-in's world always shows. */
    private static final float[] SKY_FOG = {0xC0 / 255F, 0xD8 / 255F, 1F};
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final ShaderInstance POSITION_TEX_COLOR = new ShaderInstance("position_tex_color");
    private static final ShaderInstance RENDERTYPE_LINES = new ShaderInstance("rendertype_lines");

    public static ShaderInstance getPositionColorShader() {
        return POSITION_COLOR;
    }

    public static ShaderInstance getPositionTexShader() {
        return POSITION_TEX;
    }

    public static ShaderInstance getPositionTexColorShader() {
        return POSITION_TEX_COLOR;
    }

    public static ShaderInstance getRendertypeLinesShader() {
        return RENDERTYPE_LINES;
    }

    private final Camera mainCamera = new Camera();
    private float fovModifier = 1;
    private float[] fogColour = SKY_FOG.clone();

    public Camera getMainCamera() {
        return mainCamera;
    }

    /** Each client tick: the player's field-of-view modifier (1 as the player stands), which the mods may change, kept between 0.1 and 1.5. */
    public void tick(Player player) {
        fovModifier = Math.max(0.1F, Math.min(1.5F, NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(player, 1)).getNewFovModifier()));
    }

    /** The level's part of a frame: the fog colour, which the mods may change, then each stage of drawing the level. */
    public void renderLevel(DeltaTracker deltaTracker) {
        ViewportEvent.ComputeFogColor fog = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(mainCamera, deltaTracker.getGameTimeDeltaPartialTick(false),
                SKY_FOG[0], SKY_FOG[1], SKY_FOG[2]));
        fogColour = new float[]{fog.getRed(), fog.getGreen(), fog.getBlue()};
        PoseStack pose = new PoseStack();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.FRAME)
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, deltaTracker));
    }

    /** The field of view of the last frame, in degrees. */
    public float getFov() {
        return OPTIONS_FOV * fovModifier;
    }

    /** The fog colour of the last frame: red, green and blue from 0 to 1. */
    public float[] getFogColour() {
        return fogColour.clone();
    }
}
