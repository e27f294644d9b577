/*
 * Reads the files of the build's data run from the class path and checks them against the
 * registries of a started game. The language, model, block state, sound, loot table, gun stat, tag
 * and damage type files are parsed as JSON by json, which fails the test when a file is absent.
 * Where a file must be absent, resource is called directly. start runs once, so the registries and
 * the items' properties are filled before any test reads them.
 */
package dice.ava.datagen;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dice.ava.fluid.AVAFluids;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The language, model, sound, loot, gun stat, fluid and damage type data of the build's data run,
 * read where the game reads it (the class path).
 */
class DataProvidersTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() {
        StandInLauncher.start(dir);
    }

    private static InputStream resource(String file) {
        // The system class loader returns null for a missing file rather than throwing; json and
        // the loot test both depend on this.
        return ClassLoader.getSystemResourceAsStream(file);
    }

    private static JsonObject json(String file) throws IOException {
        try (InputStream in = resource(file)) {
            // Fails with the file name as its message, so a missing model or block state names
            // itself. The bare json calls in the loops are made only for this check.
            assertNotNull(in, file);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    void theGameLoadsTheFluidTagAndTheOtherFilesAreWritten() throws IOException {
        // Both void water fluids are in the water tag, which shows the game loaded the tag file
        // into the registry.
        assertTrue(BuiltInRegistries.FLUID.isInTag(FluidTags.WATER, AVAFluids.VOID_WATER.get()));
        assertTrue(BuiltInRegistries.FLUID.isInTag(FluidTags.WATER, AVAFluids.FLOWING_VOID_WATER.get()));
        assertEquals("[\"ava:projectile_explode\"]", json("data/minecraft/tags/damage_type/is_explosion.json").get("values").toString());
        assertEquals("M4A1", json("assets/ava/lang/en_us.json").get("item.ava.m4a1").getAsString());
    }

    @Test
    void everyRegisteredThingHasItsNameModelAndSound() throws IOException {
        JsonObject lang = json("assets/ava/lang/en_us.json");
        JsonObject sounds = json("assets/ava/sounds.json");
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet())
            if (id.getNamespace().equals("ava")) {
                assertTrue(lang.has(BuiltInRegistries.ITEM.get(id).getDescriptionId()), id.toString());
                json("assets/ava/models/item/" + id.getPath() + ".json");
            }
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet())
            if (id.getNamespace().equals("ava")) {
                assertTrue(lang.has("block.ava." + id.getPath()), id.toString());
                json("assets/ava/blockstates/" + id.getPath() + ".json");
            }
        // Every entity type outside the minecraft namespace needs an entity.ava name, whatever its
        // own namespace is.
        for (ResourceLocation id : BuiltInRegistries.ENTITY_TYPE.keySet())
            assertTrue(id.getNamespace().equals("minecraft") || lang.has("entity.ava." + id.getPath()), id.toString());
        for (ResourceLocation id : BuiltInRegistries.SOUND_EVENT.keySet())
            if (id.getNamespace().equals("ava"))
                assertEquals("[\"" + id + "\"]", sounds.getAsJsonObject(id.getPath()).get("sounds").toString());
        // Keys the code builds: a key mapping, a server setting's answer and the last nickname.
        assertEquals("Reload", lang.get("ava.keybindings.reload").getAsString());
        assertEquals("Friendly Fire set to %s", lang.get("ava.chat.server_config.friendly_fire_set").getAsString());
        assertTrue(lang.has("ava.entity.nicknames.nrf_16"));
    }

    @Test
    void aBlockDropsItselfUnlessItHasNoLootTable() throws IOException {
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) {
            if (!id.getNamespace().equals("ava"))
                continue;
            Block block = BuiltInRegistries.BLOCK.get(id);
            String file = "data/ava/loot_table/blocks/" + id.getPath() + ".json";
            // A block with a loot table must drop its own item as the first entry of the first
            // pool. A block without a loot table must have no file at all.
            if (block.properties().hasLootTable)
                assertEquals(BuiltInRegistries.ITEM.getKey(block.asItem()).toString(), json(file).getAsJsonArray("pools").get(0).getAsJsonObject()
                        .getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
            else // void water
                assertNull(resource(file), file);
        }
    }

    @Test
    void aGunsStatsAreThoseItsPropertiesHold() throws IOException {
        for (AVAGunItem gun : AVAItems.getAllGuns()) {
            ItemStack stack = new ItemStack(gun);
            JsonObject stats = json("data/ava/gun_stats/" + BuiltInRegistries.ITEM.getKey(gun).getPath() + ".json");
            assertEquals(gun.getCapacity(stack, false), stats.get("capacity").getAsInt());
            assertEquals(gun.getBulletDamage(stack, false), stats.get("damage").getAsFloat());
            assertEquals(gun.getProperties().pellets, stats.get("pellets").getAsInt());
            assertEquals(BuiltInRegistries.ITEM.getKey(gun.getAmmoType(stack)).toString(), stats.get("ammo").getAsString());
            // A gun that is its own master has no master field, and every other gun has one.
            assertEquals(gun.getMaster() == gun, !stats.has("master"));
        }
        assertEquals(8, json("data/ava/gun_stats/remington870.json").get("pellets").getAsInt());
    }
}
