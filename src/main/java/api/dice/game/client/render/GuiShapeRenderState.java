/*
 * Holds a GUI render state for arbitrary 2D shapes given as flat vertex arrays. submit moves the
 * vertices through the current pose into screen space, works out their bounding rectangle, clips
 * it to the active scissor, and chooses a textured or plain pipeline before queuing the state.
 * buildVertices later emits one vertex per colour from the stored arrays.
 */
package api.dice.game.client.render;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.state.gui.GuiElementRenderState;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;

import org.joml.Vector2f;

record GuiShapeRenderState(
        RenderPipeline pipeline,
        TextureSetup textureSetup,
        float[] positions,
        @Nullable float[] uv,
        int[] colours,
        @Nullable ScreenRectangle scissorArea,
        @Nullable ScreenRectangle bounds
) implements GuiElementRenderState {

    /**
     * verts holds x,y pairs and is overwritten in place with transformed coordinates, so the
     * caller's array changes; uv uses the same pair layout, and colours holds one entry per
     * vertex.
     */
    static void submit(
            GuiGraphicsExtractor guiGraphics,
            @Nullable Identifier texture,
            float[] verts,
            @Nullable float[] uv,
            int[] colours
    ) {
        float minX = Float.POSITIVE_INFINITY;
        float minY = Float.POSITIVE_INFINITY;
        float maxX = Float.NEGATIVE_INFINITY;
        float maxY = Float.NEGATIVE_INFINITY;
        Vector2f point = new Vector2f();

        for (int i = 0; i < verts.length; i += 2) {
            guiGraphics.pose().transformPosition(verts[i], verts[i + 1], point);
            verts[i] = point.x;
            verts[i + 1] = point.y;

            minX = Math.min(minX, point.x);
            minY = Math.min(minY, point.y);
            maxX = Math.max(maxX, point.x);
            maxY = Math.max(maxY, point.y);
        }

        // Floor and ceil widen the bounds to whole pixels, e.g. x from 1.5 to 4.2 gives left 1 and
        // width 5 - 1 = 4.
        int left = (int) Math.floor(minX);
        int top = (int) Math.floor(minY);
        ScreenRectangle rect = new ScreenRectangle(left, top, (int) Math.ceil(maxX) - left, (int) Math.ceil(maxY) - top);

        ScreenRectangle scissor = guiGraphics.peekScissorStack();
        // Bounds are cut down to the scissor, and the scissor itself is also stored on the state.
        if (scissor != null) {
            rect = scissor.intersection(rect);
        }

        TextureSetup textureSetup = TextureSetup.noTexture();
        if (texture != null) {
            AbstractTexture textureObject = Minecraft.getInstance().getTextureManager().getTexture(texture);
            textureSetup = TextureSetup.singleTexture(textureObject.getTextureView(), textureObject.getSampler());
        }
        guiGraphics.submitGuiElementRenderState(
                new GuiShapeRenderState(texture == null ? RenderPipelines.GUI : RenderPipelines.GUI_TEXTURED, textureSetup, verts, uv, colours, scissor, rect));
    }

    public void buildVertices(VertexConsumer vertexConsumer) {
        // The vertex count comes from colours, so positions and any uv array must hold at least
        // two floats per colour.
        for (int i = 0; i < this.colours.length; ++i) {
            vertexConsumer.addVertex(this.positions[i * 2], this.positions[i * 2 + 1], 0.0F).setColor(this.colours[i]);
            if (this.uv != null) {
                vertexConsumer.setUv(this.uv[i * 2], this.uv[i * 2 + 1]);
            }
        }
    }
}
