// Stand-in for Minecraft 1.21.1's BlockTags: only the members this mod calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> STAIRS = create(ResourceLocation.withDefaultNamespace("stairs"));
    public static final TagKey<Block> WALLS = create(ResourceLocation.withDefaultNamespace("walls"));
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create(ResourceLocation.withDefaultNamespace("mineable/pickaxe"));
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = create(ResourceLocation.withDefaultNamespace("mineable/shovel"));

    public static TagKey<Block> create(ResourceLocation name) {
        return TagKey.create(Registries.BLOCK, name);
    }
}
