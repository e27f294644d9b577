// Stand-in for Minecraft 1.21.1's VertexFormat: a named vertex layout and the primitive modes.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode {
        LINES, LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS
    }
}
