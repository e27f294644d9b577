// Stand-in for Minecraft 1.21.1's RandomState: world generation's noise, which the stand-in does not have.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
