// Stand-in for Minecraft 1.21.1's LootContextParamSets: the kinds of loot table, by their ids.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    public static final ResourceLocation ALL_PARAMS = ResourceLocation.withDefaultNamespace("generic");
    public static final ResourceLocation BLOCK = ResourceLocation.withDefaultNamespace("block");
    public static final ResourceLocation CHEST = ResourceLocation.withDefaultNamespace("chest");
}
