// Stand-in for Minecraft 1.21.1's PiecesContainer: the pieces a structure placed; the stand-in places none.
package net.minecraft.world.level.levelgen.structure.pieces;

public final class PiecesContainer {
}
