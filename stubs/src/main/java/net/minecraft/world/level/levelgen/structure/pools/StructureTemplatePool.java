// Stand-in for Minecraft 1.21.1's StructureTemplatePool: a pool of templates a jigsaw structure draws pieces from; the stand-in loads no pools, so a file names one by its id only.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;

public class StructureTemplatePool {
    public static final Codec<Holder<StructureTemplatePool>> CODEC = Holder.keyCodec(Registries.TEMPLATE_POOL);
}
