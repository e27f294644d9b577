// Stand-in for Minecraft 1.21.1's MultiBufferSource: a buffer for each render type; the stand-in draws nothing when a batch ends.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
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
            pending.clear();
        }

        public void endBatch(RenderType type) {
            pending.remove(type);
        }
    }
}
