// Stand-in for Minecraft 1.21.1's StatsCounter: a player's statistics; the stand-in counts none.
package net.minecraft.stats;

public class StatsCounter {
}
