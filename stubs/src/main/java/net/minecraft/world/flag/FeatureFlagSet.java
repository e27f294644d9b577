// Stand-in for Minecraft 1.21.1's FeatureFlagSet: the experimental features content needs; the stand-in has none.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    FeatureFlagSet() {
    }
}
