// Stand-in for Minecraft 1.21.1's PartPose: where a model part sits in its parent; the stand-in keeps no geometry.
package net.minecraft.client.model.geom;

public final class PartPose {
    public static final PartPose ZERO = new PartPose();

    private PartPose() {
    }

    public static PartPose offset(float x, float y, float z) {
        return ZERO;
    }
}
