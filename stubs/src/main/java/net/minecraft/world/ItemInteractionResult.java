// Stand-in for Minecraft 1.21.1's ItemInteractionResult: how a use of an item on a block went.
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS
}
