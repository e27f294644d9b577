// Stand-in for NeoForge 21.1's Tags: the common (c:) tags this mod uses.
package net.neoforged.neoforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> GLASS_BLOCKS = tag("glass_blocks");
        public static final TagKey<Block> GLASS_PANES = tag("glass_panes");

        private static TagKey<Block> tag(String name) {
            return BlockTags.create(ResourceLocation.fromNamespaceAndPath("c", name));
        }
    }

    public static class Items {
        public static final TagKey<Item> DUSTS_GLOWSTONE = tag("dusts/glowstone");
        public static final TagKey<Item> DUSTS_REDSTONE = tag("dusts/redstone");
        public static final TagKey<Item> DYES_BLACK = tag("dyes/black");
        public static final TagKey<Item> DYES_BLUE = tag("dyes/blue");
        public static final TagKey<Item> DYES_BROWN = tag("dyes/brown");
        public static final TagKey<Item> DYES_GRAY = tag("dyes/gray");
        public static final TagKey<Item> DYES_LIGHT_BLUE = tag("dyes/light_blue");
        public static final TagKey<Item> DYES_LIGHT_GRAY = tag("dyes/light_gray");
        public static final TagKey<Item> DYES_LIME = tag("dyes/lime");
        public static final TagKey<Item> DYES_ORANGE = tag("dyes/orange");
        public static final TagKey<Item> DYES_PINK = tag("dyes/pink");
        public static final TagKey<Item> DYES_PURPLE = tag("dyes/purple");
        public static final TagKey<Item> DYES_RED = tag("dyes/red");
        public static final TagKey<Item> DYES_WHITE = tag("dyes/white");
        public static final TagKey<Item> DYES_YELLOW = tag("dyes/yellow");
        public static final TagKey<Item> GEMS_DIAMOND = tag("gems/diamond");
        public static final TagKey<Item> GEMS_EMERALD = tag("gems/emerald");
        public static final TagKey<Item> GEMS_QUARTZ = tag("gems/quartz");
        public static final TagKey<Item> GUNPOWDERS = tag("gunpowders");
        public static final TagKey<Item> INGOTS_COPPER = tag("ingots/copper");
        public static final TagKey<Item> INGOTS_GOLD = tag("ingots/gold");
        public static final TagKey<Item> INGOTS_IRON = tag("ingots/iron");
        public static final TagKey<Item> NUGGETS_GOLD = tag("nuggets/gold");
        public static final TagKey<Item> STRINGS = tag("strings");
        public static final TagKey<Item> BONES = tag("bones");
        public static final TagKey<Item> DYES_GREEN = tag("dyes/green");
        public static final TagKey<Item> GLASS_BLOCKS_TINTED = tag("glass_blocks/tinted");
        public static final TagKey<Item> GRAVELS = tag("gravels");
        public static final TagKey<Item> NUGGETS_IRON = tag("nuggets/iron");
        public static final TagKey<Item> OBSIDIANS = tag("obsidians");
        public static final TagKey<Item> SANDS = tag("sands");
        public static final TagKey<Item> STONES = tag("stones");
        public static final TagKey<Item> GLASS_BLOCKS = tag("glass_blocks");

        private static TagKey<Item> tag(String name) {
            return ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", name));
        }
    }
}
