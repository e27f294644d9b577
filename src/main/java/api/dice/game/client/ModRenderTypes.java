/*
 * Builds a fixed set of line render types that differ only in line width and share the same lines
 * shader, translucency, layering and output target.
 */
package api.dice.game.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.OptionalDouble;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

/**
 * Extending RenderStateShard lets the static factory use its protected shard constants; the
 * constructor only forwards to super.
 */
public abstract class ModRenderTypes extends RenderStateShard{

	public ModRenderTypes(String nameIn, Runnable setupTaskIn, Runnable clearTaskIn) {
		super(nameIn, setupTaskIn, clearTaskIn);
	}

	public static final RenderType LINE_0_25D = makeLine(0.25);
	public static final RenderType LINE_0_5D = makeLine(0.5);
	public static final RenderType LINE_0_75D = makeLine(0.75);
	public static final RenderType LINE_1_0D = makeLine(1.0);
	public static final RenderType LINE_1_5D = makeLine(1.5);
	public static final RenderType LINE_2_0D = makeLine(2.0);
	public static final RenderType LINE_2_5D = makeLine(2.5);
	public static final RenderType LINE_3_0D = makeLine(3.0);
	public static final RenderType LINE_4_0D = makeLine(4.0);
	public static final RenderType LINE_5_0D = makeLine(5.0);
	public static final RenderType LINE_6_0D = makeLine(6.0);
	public static final RenderType LINE_8_0D = makeLine(8.0);
	public static final RenderType LINE_10_0D = makeLine(10.0);
	
	/**
	 * Names each type "lines_" plus the width, so 0.25 gives "lines_0.25". Vertices carry
	 * position, colour and normal and are drawn as a line strip with a 1536-byte buffer. Face
	 * culling is off, and both colour and depth are written.
	 */
	private static RenderType makeLine(double width) {     
        return RenderType.create("lines_" + width, DefaultVertexFormat.POSITION_COLOR_NORMAL, VertexFormat.Mode.LINE_STRIP, 1536, RenderType.CompositeState.builder().setShaderState(RENDERTYPE_LINES_SHADER).setLineState(new RenderStateShard.LineStateShard(OptionalDouble.of(width))).setLayeringState(VIEW_OFFSET_Z_LAYERING).setTransparencyState(TRANSLUCENT_TRANSPARENCY).setOutputState(ITEM_ENTITY_TARGET).setWriteMaskState(COLOR_DEPTH_WRITE).setCullState(NO_CULL).createCompositeState(false));
	}
	
	
}
