// Stand-in for Minecraft 1.21.1's MapColor: the colour a block shows on maps, as 0xRRGGBB.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0);

    public final int col;

    public MapColor(int col) {
        this.col = col;
    }
}
