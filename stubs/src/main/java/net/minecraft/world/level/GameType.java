// Stand-in for Minecraft 1.21.1's GameType: the game modes a player can be in.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
