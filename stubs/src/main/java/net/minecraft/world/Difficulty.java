// Stand-in for Minecraft 1.21.1's Difficulty: the world's difficulty setting.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD
}
