// Stand-in for Minecraft 1.21.1's StructureType: the kind of a structure, with the codec of its files.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

public interface StructureType<S extends Structure> {
    MapCodec<S> codec();
}
