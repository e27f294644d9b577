package dice.ava.world.gen.structure;

import dice.ava.AVA;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's structure types and their chests' loot tables, by structure name (the path of a
 * structure file's "type"). Each type reads its files with AVABasicFeature's codec.
 */
public class AVAFeatures {

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES = DeferredRegister.create(BuiltInRegistries.STRUCTURE_TYPE, AVA.MODID);

    public static final Map<String, DeferredHolder<StructureType<?>, StructureType<AVABasicFeature>>> TYPES = new HashMap<>();
    public static final Map<String, ResourceKey<LootTable>> LOOT_TABLES = new HashMap<>();

    static {
        register("basic");
    }

    /** The type ava:name and its chests' table ava:chests/name. */
    private static void register(String name) {
        TYPES.put(name, STRUCTURE_TYPES.register(name, () -> () -> AVABasicFeature.CODEC));
        LOOT_TABLES.put(name, ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(AVA.MODID, "chests/" + name)));
    }
}
