// Stand-in for Minecraft 1.21.1's DimensionPadding: the blocks a jigsaw structure keeps from the bottom and top of the world.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record DimensionPadding(int bottom, int top) {
    public static final DimensionPadding ZERO = new DimensionPadding(0, 0);
    public static final Codec<DimensionPadding> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("bottom", 0).forGetter(DimensionPadding::bottom),
            Codec.INT.optionalFieldOf("top", 0).forGetter(DimensionPadding::top)
    ).apply(instance, DimensionPadding::new));
}
