// Stand-in for Minecraft 1.21.1's Items: the game's items this mod uses.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    /**
     * Each item here is a plain Item, where the game uses its own classes for many of these: block
     * items for ice, sand and cobweb, a snowball item, a drinkable milk bucket and food on sweet
     * berries, so this stub cannot use, place or eat them.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item BLUE_ICE = register("blue_ice", new Item(new Item.Properties()));
    public static final Item CLAY_BALL = register("clay_ball", new Item(new Item.Properties()));
    public static final Item COBWEB = register("cobweb", new Item(new Item.Properties()));
    public static final Item ICE = register("ice", new Item(new Item.Properties()));
    public static final Item PACKED_ICE = register("packed_ice", new Item(new Item.Properties()));
    public static final Item SAND = register("sand", new Item(new Item.Properties()));
    public static final Item SNOWBALL = register("snowball", new Item(new Item.Properties().stacksTo(16)));
    public static final Item SNOW_BLOCK = register("snow_block", new Item(new Item.Properties()));
    public static final Item SUGAR = register("sugar", new Item(new Item.Properties()));
    public static final Item SWEET_BERRIES = register("sweet_berries", new Item(new Item.Properties()));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item IRON_NUGGET = register("iron_nugget", new Item(new Item.Properties()));
    public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));

    /** Items the mod's recipes and item tags name, and the items of the game's blocks they name. */
    public static final Item ANVIL = item("anvil"), BLUE_DYE = item("blue_dye"), BONE_BLOCK = item("bone_block"), CLAY = item("clay"),
            END_CRYSTAL = item("end_crystal"), GLOWSTONE_DUST = item("glowstone_dust"), GREEN_DYE = item("green_dye"), IRON_AXE = item("iron_axe"),
            IRON_SHOVEL = item("iron_shovel"), LEATHER = item("leather"), LEATHER_BOOTS = item("leather_boots"), LEATHER_CHESTPLATE = item("leather_chestplate"),
            LEATHER_HELMET = item("leather_helmet"), LEATHER_LEGGINGS = item("leather_leggings"), LEVER = item("lever"), MUD = item("mud"),
            NETHER_STAR = item("nether_star"), PUMPKIN = item("pumpkin"), REPEATER = item("repeater"), SPIDER_EYE = item("spider_eye"),
            STRING = item("string"), YELLOW_DYE = item("yellow_dye");
    /** Members of the c: and minecraft: item tags the mod's recipes, skins and repairs name (see the stand-in's data/{c,minecraft}/tags/item). */
    public static final Item BONE = item("bone"), GUNPOWDER = item("gunpowder"), COPPER_INGOT = item("copper_ingot"), GOLD_INGOT = item("gold_ingot"),
            GOLD_NUGGET = item("gold_nugget"), DIAMOND = item("diamond"), EMERALD = item("emerald"), QUARTZ = item("quartz"), COAL = item("coal"),
            CHARCOAL = item("charcoal"), GRAVEL = item("gravel"), RED_SAND = item("red_sand"), OBSIDIAN = item("obsidian"), TINTED_GLASS = item("tinted_glass"),
            ANDESITE = item("andesite"), DIORITE = item("diorite"), GRANITE = item("granite"), OAK_LOG = item("oak_log"), SPRUCE_LOG = item("spruce_log"),
            BIRCH_LOG = item("birch_log"), ACACIA_LOG = item("acacia_log"), STRIPPED_ACACIA_LOG = item("stripped_acacia_log"), SPRUCE_PLANKS = item("spruce_planks"),
            BIRCH_PLANKS = item("birch_planks"), ACACIA_PLANKS = item("acacia_planks"), OAK_LEAVES = item("oak_leaves"), BIRCH_LEAVES = item("birch_leaves"),
            BLACK_WOOL = item("black_wool"), RED_WOOL = item("red_wool"), WHITE_DYE = item("white_dye"), ORANGE_DYE = item("orange_dye"),
            MAGENTA_DYE = item("magenta_dye"), LIGHT_BLUE_DYE = item("light_blue_dye"), LIME_DYE = item("lime_dye"), PINK_DYE = item("pink_dye"),
            GRAY_DYE = item("gray_dye"), LIGHT_GRAY_DYE = item("light_gray_dye"), CYAN_DYE = item("cyan_dye"), PURPLE_DYE = item("purple_dye"),
            BROWN_DYE = item("brown_dye"), RED_DYE = item("red_dye"), BLACK_DYE = item("black_dye");
    /**
     * These are plain items, unlike the game's bucket items, which hold lava or water and place
     * it.
     */
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item CRYING_OBSIDIAN = block(Blocks.CRYING_OBSIDIAN), IRON_BARS = block(Blocks.IRON_BARS), LIGHT_BLUE_STAINED_GLASS = block(Blocks.LIGHT_BLUE_STAINED_GLASS),
            REDSTONE_LAMP = block(Blocks.REDSTONE_LAMP), SANDSTONE = block(Blocks.SANDSTONE), WHITE_WOOL = block(Blocks.WHITE_WOOL),
            SMOOTH_STONE = block(Blocks.SMOOTH_STONE), GLASS = block(Blocks.GLASS), OAK_PLANKS = block(Blocks.OAK_PLANKS), STONE = block(Blocks.STONE),
            BARRIER = block(Blocks.BARRIER);

    /**
     * Gives a plain Item even for names the game registers as block items, such as anvil, clay,
     * mud, pumpkin, lever and bone block.
     */
    private static Item item(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item block(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
