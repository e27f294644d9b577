// Stand-in for Minecraft 1.21.1's LootPool: one roll (by default) among item entries.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.storage.loot.entries.LootItem;

import java.util.ArrayList;
import java.util.List;

public record LootPool(float rolls, List<LootItem> entries) {
    /**
     * Rolls is a plain number here, not a number provider, and bonus_rolls, conditions and
     * functions are dropped, unlike Minecraft.
     */
    public static final Codec<LootPool> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("rolls").forGetter(LootPool::rolls),
            LootItem.CODEC.listOf().fieldOf("entries").forGetter(LootPool::entries)
    ).apply(instance, LootPool::new));

    public static Builder lootPool() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootItem> entries = new ArrayList<>();

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public LootPool build() {
            return new LootPool(1, List.copyOf(entries));
        }
    }
}
