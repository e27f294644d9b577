// Stand-in for Minecraft 1.21.1's GameRenderer: the shaders the mod draws with, by name, and the view of each frame (field of view, fog colour, the level's stages), which the mods may change; it draws nothing, but keeps what the level's stages drew.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.joml.Vector3f;

public class GameRenderer {
    /** The field of view of the game's default options, in degrees, before the player's modifier. */
    private static final float OPTIONS_FOV = 70;
    /** The plains' fog colour at noon; darker as the day turns to night (see renderLevel). */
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
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private float fovModifier = 1;
    private float[] fogColour = SKY_FOG.clone();
    /** What the level's stages drew in the frame being drawn (null between frames), and in the last frame. */
    @Nullable
    private static List<Drawn> drawing;
    private List<Drawn> levelFrame = List.of();

    public Camera getMainCamera() {
        return mainCamera;
    }

    /** Each client tick: the hand's re-equip, the player's field-of-view modifier (1 as the player stands), which the mods may change, kept between 0.1 and 1.5. */
    public void tick(Player player) {
        itemInHandRenderer.tick();
        fovModifier = Math.max(0.1F, Math.min(1.5F, NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(player, 1)).getNewFovModifier()));
    }

    /** The level's part of a frame: the fog colour, which the mods may change, then each stage of drawing the level. */
    public void renderLevel(DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        mainCamera.setup(minecraft.getCameraEntity());
        // Daylight: full from morning to afternoon, none at night; the fog keeps a tenth at night.
        float daylight = Mth.clamp(Mth.cos((minecraft.level.getDayTime() % 24000 / 24000F - 0.25F) * 2 * (float) Math.PI) * 2 + 0.5F, 0, 1);
        float shade = 0.1F + 0.9F * daylight;
        ViewportEvent.ComputeFogColor fog = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(mainCamera, deltaTracker.getGameTimeDeltaPartialTick(false),
                SKY_FOG[0] * shade, SKY_FOG[1] * shade, SKY_FOG[2] * shade));
        fogColour = new float[]{fog.getRed(), fog.getGreen(), fog.getBlue()};
        PoseStack pose = new PoseStack();
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
        bobHurt(pose, partialTick);
        bobView(pose, partialTick);
        drawing = new ArrayList<>();
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.FRAME)
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, deltaTracker));
        levelFrame = drawing;
        drawing = null;
    }

    /**
     * Takes what a buffer drew (a texture or render type, and its vertices relative to the camera
     * as the level's pose left them) while the level's stages are drawn; drawings at other times
     * (the GUI's) are not the level's.
     */
    public static void drawn(String what, List<Vector3f> vertices) {
        if (drawing != null) {
            Vec3 camera = Minecraft.getInstance().gameRenderer.mainCamera.getPosition();
            drawing.add(new Drawn(what, vertices.stream().map(v -> camera.add(v.x, v.y, v.z)).toList()));
        }
    }

    /** What the level's stages drew in the last frame, each with its vertices in the world. */
    public List<Drawn> getLevelFrame() {
        return levelFrame;
    }

    /** A drawing of the level: the texture or render type it used and its vertices' positions in the world. */
    public record Drawn(String what, List<Vec3> vertices) {
        @Override
        public String toString() {
            Vec3 first = vertices.getFirst();
            return String.format(Locale.ROOT, "%s %d vertices from %.2f %.2f %.2f", what, vertices.size(), first.x, first.y, first.z);
        }
    }

    /** While the camera's entity is hurt the view tilts about z: 14 degrees at the hurt, back over its ten ticks. */
    private void bobHurt(PoseStack pose, float partialTick) {
        if (Minecraft.getInstance().getCameraEntity() instanceof LivingEntity living && living.hurtTime > 0)
            pose.mulPose(Axis.ZP.rotationDegrees(14 * (living.hurtTime - partialTick) / 10));
    }

    /** The view sways with the steps of a player walking on the ground, as far as it is fast. */
    private void bobView(PoseStack pose, float partialTick) {
        if (Minecraft.getInstance().getCameraEntity() instanceof Player player && player.onGround()) {
            Vec3 motion = player.getDeltaMovement();
            float speed = (float) Math.sqrt(motion.x * motion.x + motion.z * motion.z);
            float phase = (player.tickCount + partialTick) * 0.6662F;
            pose.translate(Mth.sin(phase) * speed * 0.5F, -Math.abs(Mth.cos(phase) * speed), 0);
        }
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
