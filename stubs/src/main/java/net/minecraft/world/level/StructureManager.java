// Stand-in for Minecraft 1.21.1's StructureManager: the structures of a level; the stand-in keeps none.
package net.minecraft.world.level;

public final class StructureManager {
}
