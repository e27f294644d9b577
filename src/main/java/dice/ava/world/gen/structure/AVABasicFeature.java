/*
 * Builds a jigsaw structure whose namespaced type string, stripped to its path, selects both its
 * registered structure type and its chest loot table. Worldgen first consults the server config
 * and a terrain height test. Only if both pass does the jigsaw assembler build pieces from the
 * start pool at the chunk's corner. After placement, every chest inside the placed box gets the
 * loot table keyed by that stripped name.
 */
package dice.ava.world.gen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dice.ava.config.AVAServerConfig;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.pools.alias.PoolAliasLookup;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

public class AVABasicFeature extends Structure implements StructureType<AVABasicFeature>
{
    /**
     * The codec limits size to 0..30. Dimension padding and liquid settings fall back to the
     * jigsaw structure defaults when absent, and a missing start jigsaw name becomes an empty
     * Optional.
     */
    public static final MapCodec<AVABasicFeature> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(Codec.STRING.fieldOf("type").forGetter(structure -> structure.name),
                    settingsCodec(instance),
                    StructureTemplatePool.CODEC.fieldOf("start_pool").forGetter((structure) -> structure.startPool),
                    ResourceLocation.CODEC.optionalFieldOf("start_jigsaw_name").forGetter((structure) -> structure.startJigsawName),
                    Codec.intRange(0, 30).fieldOf("size").forGetter((structure) -> structure.size),
                    DimensionPadding.CODEC.optionalFieldOf("dimension_padding", JigsawStructure.DEFAULT_DIMENSION_PADDING).forGetter((structure) -> structure.dimensionPadding),
                    LiquidSettings.CODEC.optionalFieldOf("liquid_settings", JigsawStructure.DEFAULT_LIQUID_SETTINGS).forGetter((structure) -> structure.liquidSettings))
            .apply(instance, AVABasicFeature::new));
    /**
     * The path part of the type string, used as the key into AVAFeatures.TYPES and
     * AVAFeatures.LOOT_TABLES.
     */
    private final String name;
    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int size;
    private final DimensionPadding dimensionPadding;
    private final LiquidSettings liquidSettings;

    public AVABasicFeature(String name, StructureSettings config, Holder<StructureTemplatePool> pool, Optional<ResourceLocation> jigsaw, int size, DimensionPadding dimensionPadding, LiquidSettings liquidSettings)
    {
        super(config);

        // Keeps the second colon-separated segment, so "mod:house" becomes "house" and "mod:a:b"
        // becomes "a". A string with no colon throws ArrayIndexOutOfBoundsException here.
        this.name = name.split(":")[1];
        this.startPool = pool;
        this.startJigsawName = jigsaw;
        this.size = size;
        this.dimensionPadding = dimensionPadding;
        this.liquidSettings = liquidSettings;
    }

    // Only allows generation where the terrain at the chunk corner lies below height 150
    private static boolean extraSpawningChecks(GenerationContext context)
    {
        ChunkPos chunkpos = context.chunkPos();

        // Heights come from the MOTION_BLOCKING_NO_LEAVES heightmap at the chunk's minimum X and
        // Z. The comparison is strict, so a height of 149 allows generation and 150 rejects it.
        return context.chunkGenerator().getFirstOccupiedHeight(chunkpos.getMinBlockX(), chunkpos.getMinBlockZ(), Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, context.heightAccessor(), context.randomState()) < 150;
    }

    @Override
    public HolderSet<Biome> biomes()
    {
        // An empty holder set matches no biome, so with structures disabled this structure is
        // offered for no biome at all.
        if (!AVAServerConfig.DO_STRUCTURES_GENERATE.get())
        {
            return HolderSet.direct();
        }

        return super.biomes();
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context)
    {
        // The config is checked here as well as in biomes(), so this method returns empty on its
        // own whenever generation is disabled.
        if (!extraSpawningChecks(context) || !AVAServerConfig.DO_STRUCTURES_GENERATE.get())
        {
            return Optional.empty();
        }

        // Because a heightmap is passed to addPieces, this Y acts as an offset from the
        // WORLD_SURFACE_WG height. A value of 0 therefore puts the start piece at the surface.
        int startY = 0;

        ChunkPos chunkPos = context.chunkPos();
        BlockPos blockpos = new BlockPos(chunkPos.getMinBlockX(), startY, chunkPos.getMinBlockZ());

        // Here size is the maximum jigsaw depth, false turns off the expansion hack and 15 is the
        // maximum horizontal distance of pieces from the start. An alias lookup built from an
        // empty list leaves pool references unchanged.
        return JigsawPlacement.addPieces(context, this.startPool, this.startJigsawName, this.size, blockpos, false, Optional.of(Heightmap.Types.WORLD_SURFACE_WG), 15, PoolAliasLookup.create(List.of(), blockpos, context.seed()), dimensionPadding, liquidSettings);
    }

    @Override
    public void afterPlace(WorldGenLevel world, StructureManager manager, ChunkGenerator generator, RandomSource random, BoundingBox boundingBox, ChunkPos chunkPos, PiecesContainer container)
    {
        // Visits every position in the box, bounds included, and gives each chest the loot table
        // keyed by name with its own random seed. Other block entities are left untouched.
        BlockPos.betweenClosedStream(boundingBox).forEach((pos) ->
        {
            BlockEntity blockEntity = world.getBlockEntity(pos);

            if (blockEntity instanceof ChestBlockEntity chest)
            {
                chest.setLootTable(AVAFeatures.LOOT_TABLES.get(this.name), random.nextLong());
            }
        });
    }

    @Override
    public StructureType<?> type()
    {
        // The type is looked up from AVAFeatures.TYPES by the stripped name on each call rather
        // than being stored on the instance.
        return AVAFeatures.TYPES.get(this.name).get();
    }

    @Override
    public GenerationStep.Decoration step()
    {
        return GenerationStep.Decoration.SURFACE_STRUCTURES;
    }

    @Override
    public MapCodec<AVABasicFeature> codec()
    {
        return CODEC;
    }
}
