// Stand-in for Minecraft 1.21.1's LootItem: a loot entry that gives one item.
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

/**
 * @param name the item's id
 */
public record LootItem(ResourceLocation name) {
    private static final ResourceLocation TYPE = ResourceLocation.withDefaultNamespace("item");
    /**
     * Any type here reads as an item entry, while Minecraft dispatches on type and keeps weight,
     * conditions and functions.
     */
    public static final Codec<LootItem> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("type").forGetter(entry -> TYPE),
            ResourceLocation.CODEC.fieldOf("name").forGetter(LootItem::name)
    ).apply(instance, (type, name) -> new LootItem(name)));

    public static LootItem lootTableItem(ItemLike item) {
        return new LootItem(BuiltInRegistries.ITEM.getKey(item.asItem()));
    }
}
