// Stand-in for Minecraft 1.21.1's GuiGraphics: records the text, items and textures it is asked to draw, with their positions, and while it is the HUD's frame the shapes drawn through the buffers.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class GuiGraphics {
    /** One thing drawn, readable as a line such as {@code text "Craft" 120 40}. */
    public interface Drawn {
    }

    public record Text(String text, int x, int y) implements Drawn {
        @Override
        public String toString() {
            return "text \"" + text + "\" " + x + " " + y;
        }
    }

    public record Item(ItemStack stack, int x, int y) implements Drawn {
        @Override
        public String toString() {
            return "item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " x" + stack.getCount() + " " + x + " " + y;
        }
    }

    public record Texture(ResourceLocation texture, int x, int y, int width, int height) implements Drawn {
        @Override
        public String toString() {
            return "texture " + texture + " " + x + " " + y + " " + width + "x" + height;
        }
    }

    /** A shape drawn straight through the buffers (a fill, a line), as its extent on screen and first colour (ARGB). */
    public record Shape(int x, int y, int width, int height, int colour) implements Drawn {
        @Override
        public String toString() {
            return "shape " + x + " " + y + " " + width + "x" + height + " #" + String.format("%08x", colour);
        }
    }

    /** The frame drawn into while the HUD draws: what the buffers draw goes into it. */
    private static GuiGraphics target;

    private final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    /** Sets the frame the buffers' draws are recorded into; null records none. */
    public static void setTarget(GuiGraphics graphics) {
        target = graphics;
    }

    /**
     * Records a buffer drawn into the target frame over the extent of its vertices: with a texture
     * as that texture, else as a shape. No frame records nothing.
     */
    public static void recordDraw(ResourceLocation texture, MeshData mesh) {
        if (target == null)
            return;
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Vector3f vertex : mesh.vertices()) {
            minX = Math.min(minX, vertex.x);
            minY = Math.min(minY, vertex.y);
            maxX = Math.max(maxX, vertex.x);
            maxY = Math.max(maxY, vertex.y);
        }
        int x = (int) Math.floor(minX), y = (int) Math.floor(minY), width = Math.round(maxX - minX), height = Math.round(maxY - minY);
        target.drawn.add(texture != null ? new Texture(texture, x, y, width, height) : new Shape(x, y, width, height, mesh.colour()));
    }

    /** Everything drawn so far, in order. */
    public List<Drawn> drawn() {
        return drawn;
    }

    /** A part of a texture: width by height pixels from (u, v) drawn at (x, y). */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(new Texture(texture, x, y, width, height));
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        drawn.add(new Texture(sprite, x, y, width, height));
    }

    /** Draws the text with its left edge at x; returns where the text ends. */
    public int drawString(Font font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        return drawString(font, text, x, y, color);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawString(font, text.getString(), x, y, color);
    }

    /** Draws laid-out text at (x, y), recorded at whole pixels. */
    public int drawString(Font font, FormattedCharSequence text, float x, float y, int color, boolean shadow) {
        return drawString(font, text.text(), (int) x, (int) y, color);
    }

    /** The transform drawing goes through (the recorded positions are those given). */
    public PoseStack pose() {
        return pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    /** Draws what is buffered: the stand-in draws nothing, so it drops it. */
    public void flush() {
        bufferSource.endBatch();
    }

    /** Draws the text centred on x. */
    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    /** Draws the stack's item at (x, y), as no entity holds it; an empty stack draws nothing. */
    public void renderFakeItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty())
            drawn.add(new Item(stack.copy(), x, y));
    }

    /** The count and durability drawn over an item: the count is recorded with the item, so nothing more. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
    }
}
