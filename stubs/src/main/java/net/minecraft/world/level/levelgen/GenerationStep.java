// Stand-in for Minecraft 1.21.1's GenerationStep: the steps of decorating a chunk.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.StringRepresentable;

import java.util.Locale;

public class GenerationStep {
    public enum Decoration implements StringRepresentable {
        RAW_GENERATION, LAKES, LOCAL_MODIFICATIONS, UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS, UNDERGROUND_ORES,
        UNDERGROUND_DECORATION, FLUID_SPRINGS, VEGETAL_DECORATION, TOP_LAYER_MODIFICATION;

        @Override
        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
