// Stand-in for Minecraft 1.21.1's RenderType: a named way of drawing; the stand-in keeps its name and draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;

/**
 * Each render type here is a bare name: the fixed ones, and any that create makes, carry no state.
 */
public class RenderType extends RenderStateShard {
    private static final RenderType LINES = new RenderType("lines");
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped");

    private RenderType(String name) {
        super(name, () -> {}, () -> {});
    }

    /**
     * Only the name is kept; the game's create also builds on the format, mode, buffer size and
     * state.
     */
    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, CompositeState state) {
        return new RenderType(name);
    }

    public static RenderType lines() {
        return LINES;
    }

    public static RenderType solid() {
        return SOLID;
    }

    public static RenderType translucent() {
        return TRANSLUCENT;
    }

    public static RenderType cutout() {
        return CUTOUT;
    }

    public static RenderType cutoutMipped() {
        return CUTOUT_MIPPED;
    }

    public static final class CompositeState {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public Builder setShaderState(RenderStateShard.ShaderStateShard state) {
                return this;
            }

            public Builder setLineState(RenderStateShard.LineStateShard state) {
                return this;
            }

            public Builder setLayeringState(RenderStateShard.LayeringStateShard state) {
                return this;
            }

            public Builder setTransparencyState(RenderStateShard.TransparencyStateShard state) {
                return this;
            }

            public Builder setOutputState(RenderStateShard.OutputStateShard state) {
                return this;
            }

            public Builder setWriteMaskState(RenderStateShard.WriteMaskStateShard state) {
                return this;
            }

            public Builder setCullState(RenderStateShard.CullStateShard state) {
                return this;
            }

            public CompositeState createCompositeState(boolean outline) {
                return new CompositeState();
            }
        }
    }
}
