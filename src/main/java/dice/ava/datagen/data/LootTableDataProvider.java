package dice.ava.datagen.data;

import dice.ava.world.gen.structure.AVAFeatures;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/**
 * The mod's loot tables: every block of the mod that has a loot table drops itself, under
 * ava:blocks/&lt;block&gt;. Each structure's chest table (AVAFeatures.LOOT_TABLES) is a chest table
 * with no pools: no chest loot is named.
 */
public class LootTableDataProvider implements RegistrySetBuilder.RegistryBootstrap<LootTable> {

    @Override
    public void run(BootstrapContext<LootTable> context) {
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) {
            Block block = BuiltInRegistries.BLOCK.get(id);
            if (id.getNamespace().equals("ava") && block.properties().hasLootTable)
                context.register(ResourceKey.create(Registries.LOOT_TABLE, id.withPrefix("blocks/")), LootTable.lootTable()
                        .setParamSet(LootContextParamSets.BLOCK)
                        .withPool(LootPool.lootPool().add(LootItem.lootTableItem(block)))
                        .build());
        }
        AVAFeatures.LOOT_TABLES.values().forEach(key -> context.register(key, LootTable.lootTable().setParamSet(LootContextParamSets.CHEST).build()));
    }
}
