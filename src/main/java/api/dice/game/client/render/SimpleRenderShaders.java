/*
 * Pairs three built-in position shaders with the vertex format each expects, and wraps one quad
 * draw. The draw binds the texture and shader, lets a callback write vertices into a buffer
 * started on demand, then uploads and draws whatever was written.
 */
package api.dice.game.client.render;

import api.prongon.data.Lazy;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public enum SimpleRenderShaders {
    COLOUR(GameRenderer::getPositionColorShader, DefaultVertexFormat.POSITION_COLOR),
    TEXTURE(GameRenderer::getPositionTexShader, DefaultVertexFormat.POSITION_TEX),
    TEXTURE_COLOUR(GameRenderer::getPositionTexColorShader, DefaultVertexFormat.POSITION_TEX_COLOR);

    private final Supplier<ShaderInstance> shader;
    private final VertexFormat format;

    SimpleRenderShaders(Supplier<ShaderInstance> shader, VertexFormat format) {
        this.shader = shader;
        this.format = format;
    }

    /**
     * The texture is bound to unit 0 only when non-null; otherwise whatever was bound before
     * stays.
     */
    public void setup(@Nullable ResourceLocation texture, Consumer<Supplier<BufferBuilder>> render) {
        if (texture != null)
            RenderSystem.setShaderTexture(0, texture);
        // The static getter behind this supplier runs only when RenderSystem calls it, not at enum
        // initialisation.
        RenderSystem.setShader(shader);

        Tesselator tesselator = Tesselator.getInstance();
        // Wrapping begin in Lazy means a callback that writes nothing never starts a buffer, and
        // the isPresent check below then skips the draw. Buffers always use QUADS with this
        // constant's format, so vertices must match it.
        Lazy<BufferBuilder> builder = Lazy.of(() -> tesselator.begin(VertexFormat.Mode.QUADS, format));

        render.accept(builder);

        if (builder.isPresent())
            BufferUploader.drawWithShader(builder.get().buildOrThrow());
    }
}
