// Stand-in for Minecraft 1.21.1's ItemTags: only the members this mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> COALS = create(ResourceLocation.withDefaultNamespace("coals"));
    public static final TagKey<Item> ACACIA_LOGS = create(ResourceLocation.withDefaultNamespace("acacia_logs"));
    public static final TagKey<Item> FREEZE_IMMUNE_WEARABLES = create(ResourceLocation.withDefaultNamespace("freeze_immune_wearables"));
    public static final TagKey<Item> LEAVES = create(ResourceLocation.withDefaultNamespace("leaves"));
    public static final TagKey<Item> LOGS = create(ResourceLocation.withDefaultNamespace("logs"));
    public static final TagKey<Item> PLANKS = create(ResourceLocation.withDefaultNamespace("planks"));
    public static final TagKey<Item> SAND = create(ResourceLocation.withDefaultNamespace("sand"));
    public static final TagKey<Item> WOOL = create(ResourceLocation.withDefaultNamespace("wool"));

    public static TagKey<Item> create(ResourceLocation name) {
        return TagKey.create(Registries.ITEM, name);
    }
}
