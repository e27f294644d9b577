// Stand-in for Minecraft 1.21.1's CubeDeformation: how far a model's boxes grow; the stand-in keeps no geometry.
package net.minecraft.client.model.geom.builders;

public final class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation();

    private CubeDeformation() {
    }
}
