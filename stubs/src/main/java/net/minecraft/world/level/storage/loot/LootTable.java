// Stand-in for Minecraft 1.21.1's LootTable: what a block, chest or entity drops, as pools of item entries, with the codec of its JSON.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

import java.util.ArrayList;
import java.util.List;

/**
 * @param paramSet the kind of table ("type" in the JSON), such as minecraft:block
 */
public record LootTable(ResourceLocation paramSet, List<LootPool> pools) {
    public static final Codec<LootTable> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.optionalFieldOf("type", LootContextParamSets.ALL_PARAMS).forGetter(LootTable::paramSet),
            LootPool.CODEC.listOf().optionalFieldOf("pools", List.of()).forGetter(LootTable::pools)
    ).apply(instance, LootTable::new));

    public static Builder lootTable() {
        return new Builder();
    }

    public static class Builder {
        private ResourceLocation paramSet = LootContextParamSets.ALL_PARAMS;
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public Builder setParamSet(ResourceLocation paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public LootTable build() {
            return new LootTable(paramSet, List.copyOf(pools));
        }
    }
}
