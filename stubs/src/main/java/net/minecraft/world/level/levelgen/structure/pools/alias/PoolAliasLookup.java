// Stand-in for Minecraft 1.21.1's PoolAliasLookup: which pool stands for a pool a jigsaw names.
package net.minecraft.world.level.levelgen.structure.pools.alias;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import java.util.List;

public interface PoolAliasLookup {
    ResourceKey<StructureTemplatePool> lookup(ResourceKey<StructureTemplatePool> pool);

    /** The stand-in takes no alias bindings: every pool stands for itself. */
    static PoolAliasLookup create(List<?> aliases, BlockPos pos, long seed) {
        return pool -> pool;
    }
}
