/*
 * Generates block tag files for the ava namespace, adding mod blocks to vanilla and common tags
 * and defining three destroyable tags that other code can test against. Entries come from deferred
 * block holders resolved with get, so addTags has to run after those blocks are registered. Block
 * lists are turned into arrays through CommonUtil.collect before being added.
 */
package dice.ava.datagen.data.tags;

import api.prongon.CommonUtil;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVABuildingBlocks;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class AVABlockTagsProvider extends BlockTagsProvider {

    /**
     * Kept private as an indirection: the melee and bullet tags include it by reference, so
     * changing its members changes both tags at once.
     */
    private static final TagKey<Block> TAG_PLACE_HOLDER = ava("place_holder");

    // 被近战攻击破坏的方块
    public static final TagKey<Block> TAG_MELEE_DESTROYABLE = ava("melee_destroyable");
    // 由于子弹而破裂的方块
    public static final TagKey<Block> TAG_BULLET_DESTROYABLE = ava("bullet_destroyable");
    // 由于爆炸破裂的方块
    public static final TagKey<Block> TAG_EXPLOSIVE_DESTROYABLE = ava("explosive_destroyable");

    public AVABlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "ava", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        tag(BlockTags.STAIRS).add(AVABuildingBlocks.SMOOTH_STONE_STAIRS.get());

        // The glass fences also go into the glass panes tag below, so each one belongs to both
        // tags.
        tag(BlockTags.WALLS).add(AVABuildingBlocks.GLASS_FENCE.get(), AVABuildingBlocks.GLASS_FENCE_TALL.get());

        // Each supplier in the concrete list is resolved with get, and the resulting blocks are
        // passed to add as one array.
        tag(BlockTags.MINEABLE_WITH_PICKAXE).add(CommonUtil.collect(AVABuildingBlocks.CONCRETE_BLOCKS, Supplier::get).toArray(Block[]::new));

        tag(BlockTags.MINEABLE_WITH_SHOVEL).add(CommonUtil.collect(AVABuildingBlocks.CONCRETE_POWDER_BLOCKS, Supplier::get).toArray(Block[]::new));

        tag(Tags.Blocks.GLASS_BLOCKS).add(CommonUtil.collect(AVABlocks.GLASS_BLOCKS, Supplier::get).toArray(Block[]::new));
        tag(Tags.Blocks.GLASS_PANES).add(
                AVABuildingBlocks.GLASS_FENCE.get(),
                AVABuildingBlocks.GLASS_FENCE_TALL.get(),
                AVABuildingBlocks.GLASS_TRIG_WALL.get(),
                AVABuildingBlocks.GLASS_TRIG_WALL_FLIPPED.get(),
                AVABuildingBlocks.GLASS_WALL.get()
        );

        tag(TAG_PLACE_HOLDER).add(AVABlocks.TEST_BLOCK.get());
        tag(TAG_MELEE_DESTROYABLE).addTags(TAG_PLACE_HOLDER);
        tag(TAG_BULLET_DESTROYABLE).addTags(TAG_PLACE_HOLDER);
        // Refers to the glass tags rather than listing blocks, so anything other packs add to
        // those common tags is also explosive-destroyable when tags merge.
        tag(TAG_EXPLOSIVE_DESTROYABLE).addTags(Tags.Blocks.GLASS_BLOCKS, Tags.Blocks.GLASS_PANES);
    }

    /**
     * Builds a block tag key in the ava namespace; common builds the same kind of key in the
     * shared c namespace.
     */
    public static TagKey<Block> ava(String name) {
        return BlockTags.create(ResourceLocation.fromNamespaceAndPath("ava", name));
    }

    public static TagKey<Block> common(String name) {
        return BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", name));
    }
}
