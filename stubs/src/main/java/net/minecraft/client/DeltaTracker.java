// Stand-in for Minecraft 1.21.1's DeltaTracker: how far the frame lies between two game ticks.
package net.minecraft.client;

public interface DeltaTracker {
    /** The stand-in draws each frame right after its tick, so its frames lie at 0. */
    DeltaTracker ZERO = runsNormally -> 0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
