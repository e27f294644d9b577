// Stand-in for Minecraft 1.21.1's DefaultVertexFormat: the vertex layouts the mod names.
package com.mojang.blaze3d.vertex;

/**
 * Here a bare name, unlike the game's element-built formats.
 */
public class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat("position_color");
    public static final VertexFormat POSITION_TEX = new VertexFormat("position_tex");
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat("position_tex_color");
    public static final VertexFormat POSITION_COLOR_NORMAL = new VertexFormat("position_color_normal");
    public static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity");
}
