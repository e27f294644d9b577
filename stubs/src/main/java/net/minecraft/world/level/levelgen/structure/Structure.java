// Stand-in for Minecraft 1.21.1's Structure: only the type, which the structure registry's key and tags name.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
