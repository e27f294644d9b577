// Stand-in for Minecraft 1.21.1's Structure: a structure's settings, where it may start and what it does once placed; the stand-in's world generation places none.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

import java.util.Optional;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** The settings' fields in a structure's codec. */
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(structure -> structure.settings);
    }

    /** The biomes it may start in. */
    public HolderSet<Biome> biomes() {
        return settings.biomes();
    }

    public GenerationStep.Decoration step() {
        return settings.step();
    }

    /** Where in the context's chunk it starts, if it does. */
    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    /** After its pieces are placed, in the box they take in the chunk. */
    public void afterPlace(WorldGenLevel level, StructureManager manager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {
    }

    public abstract StructureType<?> type();

    /** The biomes (ids) and the generation step, as a structure file gives them. */
    public record StructureSettings(HolderSet<Biome> biomes, GenerationStep.Decoration step) {
        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Holder.keyCodec(Registries.BIOME).listOf().xmap(HolderSet::direct, set -> set.stream().toList()).fieldOf("biomes").forGetter(StructureSettings::biomes),
                StringRepresentable.fromEnum(GenerationStep.Decoration::values).fieldOf("step").forGetter(StructureSettings::step)
        ).apply(instance, StructureSettings::new));
    }

    /** What world generation asks a structure about one chunk. */
    public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, long seed, ChunkPos chunkPos, LevelHeightAccessor heightAccessor) {
    }

    /** Where a structure starts. */
    public record GenerationStub(BlockPos position) {
    }
}
