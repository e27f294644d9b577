/*
 * Tests AVABasicFeature by calling its codec, findGenerationPoint and afterPlace by hand on the
 * overworld of a game started once per class. The stone floor laid in start() fixes the expected
 * start height. The shared config flag DO_STRUCTURES_GENERATE is turned off and then back on
 * inside the test.
 */
package dice.ava.world.gen.structure;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dice.ava.config.AVAServerConfig;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The structure type ava:basic, followed through its code (the stand-in's world generation places
 * no structures): its file, the config gate, the start on low terrain only, and its chests' loot.
 */
class AVABasicFeatureTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        // Stone across all of chunk 0,0 at y 63 makes the surface 64, the height the start is
        // expected at below.
        game.command("/fill 0 63 0 15 63 15 minecraft:stone");
    }

    @Test
    void aBasicStructureStartsOnLowTerrainWhileStructuresGenerateAndGivesItsChestsTheirLoot() {
        AVABasicFeature feature = AVABasicFeature.CODEC.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(
                "{\"type\": \"ava:basic\", \"biomes\": [\"minecraft:plains\"], \"step\": \"surface_structures\", \"start_pool\": \"ava:basic/start\", \"size\": 3}"))
                .getOrThrow();
        // assertSame demands the very object registered as "basic", not merely an equal one.
        assertSame(AVAFeatures.TYPES.get("basic").get(), feature.type());
        assertEquals(1, feature.biomes().size());

        ServerLevel level = game.server.overworld();
        Structure.GenerationContext chunk = new Structure.GenerationContext(new ChunkGenerator(level), null, 0, new ChunkPos(0, 0), level);
        assertEquals(new BlockPos(0, 64, 0), feature.findGenerationPoint(chunk).orElseThrow().position());
        // With the flag off, biomes() itself comes back empty and no start is found, so the gate
        // acts on both.
        AVAServerConfig.DO_STRUCTURES_GENERATE.set(false);
        assertEquals(0, feature.biomes().size());
        assertTrue(feature.findGenerationPoint(chunk).isEmpty());
        AVAServerConfig.DO_STRUCTURES_GENERATE.set(true);
        // A stone column from y 64 up to 160 at the chunk's corner raises the terrain there, after
        // which the start is refused.
        game.command("/fill 0 64 0 0 160 0 minecraft:stone");
        assertTrue(feature.findGenerationPoint(chunk).isEmpty());

        game.command("/setblock 5 64 5 minecraft:chest");
        // The box from (4,64,4) to (6,66,6) encloses the chest at (5,64,5), which afterPlace must
        // give the chest loot table.
        feature.afterPlace(level, null, null, level.random, new BoundingBox(4, 64, 4, 6, 66, 6), new ChunkPos(0, 0), null);
        assertEquals("ava:chests/basic", ((ChestBlockEntity) level.getBlockEntity(new BlockPos(5, 64, 5))).getLootTable().location().toString());
        assertNotNull(getClass().getResource("/data/ava/loot_table/chests/basic.json"), "the data run writes the chest table");
    }
}
