// Stand-in for Minecraft 1.21.1's UseAnim: how an item in use is shown.
package net.minecraft.world.item;

public enum UseAnim {
    NONE
}
