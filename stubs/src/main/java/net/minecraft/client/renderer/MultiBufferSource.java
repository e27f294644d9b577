// Stand-in for Minecraft 1.21.1's MultiBufferSource: a buffer for each render type; the stand-in draws nothing when a batch ends, but the level's frame keeps it, and so does the HUD's.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.GuiGraphics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> pending = new HashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return pending.computeIfAbsent(type, t -> new BufferBuilder());
        }

        public void endBatch() {
            for (RenderType type : List.copyOf(pending.keySet()))
                endBatch(type);
        }

        public void endBatch(RenderType type) {
            BufferBuilder buffer = pending.remove(type);
            if (buffer != null && buffer.hasVertices()) {
                GameRenderer.drawn(type.toString(), buffer.buildOrThrow().vertices());
                GuiGraphics.recordDraw(null, buffer.buildOrThrow());
            }
        }
    }
}
