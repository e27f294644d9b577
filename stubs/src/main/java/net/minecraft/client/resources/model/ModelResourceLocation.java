// Stand-in for Minecraft 1.21.1's ModelResourceLocation (NeoForge 21.1): a model's id and variant ("inventory" for an item's model, "standalone" for one a mod adds).
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record ModelResourceLocation(ResourceLocation id, String variant) {
    public static final String INVENTORY_VARIANT = "inventory";
    public static final String STANDALONE_VARIANT = "standalone";

    public static ModelResourceLocation inventory(ResourceLocation id) {
        return new ModelResourceLocation(id, INVENTORY_VARIANT);
    }

    public static ModelResourceLocation standalone(ResourceLocation id) {
        return new ModelResourceLocation(id, STANDALONE_VARIANT);
    }

    @Override
    public String toString() {
        return id + "#" + variant;
    }
}
