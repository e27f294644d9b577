// Stand-in for Minecraft 1.21.1's RenderStateShard: named pieces of GL state a render type is made of; the stand-in sets none.
package net.minecraft.client.renderer;

import java.util.OptionalDouble;

/**
 * Render-state pieces that hold only a name, which toString returns.
 */
public abstract class RenderStateShard {
    protected final String name;

    protected static final ShaderStateShard RENDERTYPE_LINES_SHADER = new ShaderStateShard("rendertype_lines");
    protected static final LayeringStateShard VIEW_OFFSET_Z_LAYERING = new LayeringStateShard("view_offset_z_layering");
    protected static final TransparencyStateShard TRANSLUCENT_TRANSPARENCY = new TransparencyStateShard("translucent_transparency");
    protected static final OutputStateShard ITEM_ENTITY_TARGET = new OutputStateShard("item_entity_target");
    protected static final WriteMaskStateShard COLOR_DEPTH_WRITE = new WriteMaskStateShard("color_depth_write");
    protected static final CullStateShard NO_CULL = new CullStateShard("no_cull");

    /**
     * Both actions are ignored in this stub, unlike the game's class, which runs them to set and
     * clear the state.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ShaderStateShard extends RenderStateShard {
        ShaderStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class LayeringStateShard extends RenderStateShard {
        LayeringStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        TransparencyStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class OutputStateShard extends RenderStateShard {
        OutputStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        WriteMaskStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class CullStateShard extends RenderStateShard {
        CullStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class LineStateShard extends RenderStateShard {
        public LineStateShard(OptionalDouble width) {
            super("line_width", () -> {}, () -> {});
        }
    }
}
