// Stand-in for Minecraft 1.21.1's JigsawPlacement: where a jigsaw structure starts; the stand-in's world generation is not rebuilt and it has no templates, so it lays no pieces.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

import java.util.Optional;

public class JigsawPlacement {
    /** The start: the position, raised by the heightmap's height at it when one is given. */
    public static Optional<Structure.GenerationStub> addPieces(Structure.GenerationContext context, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName,
                                                               int maxDepth, BlockPos pos, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter,
                                                               PoolAliasLookup aliasLookup, DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
        int y = pos.getY() + projectStartToHeightmap.map(type -> context.chunkGenerator().getFirstFreeHeight(pos.getX(), pos.getZ(), type, context.heightAccessor(), context.randomState())).orElse(0);
        return Optional.of(new Structure.GenerationStub(new BlockPos(pos.getX(), y, pos.getZ())));
    }
}
