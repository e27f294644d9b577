// Stand-in for Minecraft 1.21.1's InteractionResult: how a use of an item or block went.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL;

    /** Whether the use took place, so nothing else handles it. */
    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }
}
