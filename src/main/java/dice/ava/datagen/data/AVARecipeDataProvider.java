/*
 * Generates the mod's recipe data in two forms: vanilla shaped, shapeless and smelting recipes for
 * the mod's tables and base materials, and the mod's own simple recipes, each a result stack plus
 * a list of counted ingredients filed under a category string. buildRecipes stores the output it
 * is given in a field and then runs one method per section in a fixed order. Each section after
 * the vanilla one first assigns currentCategory, then makes recipes through the simple overloads.
 * Every simple overload ends in the last one, which reads the category at that moment and saves
 * through the stored output. bootstrap reuses the same sections to fill the recipe registry of a
 * registry set instead of writing files.
 */
package dice.ava.datagen.data;

import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModSimpleRecipe;
import api.prongon.CommonUtil;

import com.google.common.collect.ImmutableList;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVABuildingBlocks;
import dice.ava.block.AVADyeColours;
import dice.ava.block.base.IParentedBlock;
import dice.ava.datagen.data.tags.AVAItemTagsProvider;
import dice.ava.item.AVAItems;
import dice.ava.item.projectile.SmokeGrenade;
import dice.ava.recipe.AVARecipeTypes;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

import static api.dice.game.common.recipe.CountedIngredient.counted;

/**
 * Two pieces of run state live in fields rather than in parameters: the output set by
 * buildRecipes, and the category that the simple helpers stamp on each mod recipe. The section
 * methods therefore only work while buildRecipes is running.
 */
public class AVARecipeDataProvider extends RecipeProvider {

    /**
     * Set once at the start of buildRecipes. Every vanilla builder and every simple recipe saves
     * here, so no section method may run before it is assigned.
     */
    private RecipeOutput consumer;
    /**
     * Read at save time by the last simple overload, so each recipe takes whatever value was
     * assigned most recently. It stays null until blockCraftings assigns it, and vanillaCraftings
     * neither sets nor reads it.
     */
    private String currentCategory;

    /**
     * Passes the pack output and the registry lookup future to RecipeProvider unchanged; this
     * class keeps neither of them itself.
     */
    public AVARecipeDataProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup) {
        super(output, lookup);
    }

    /**
     * The recipes buildRecipes makes, as the entries of the recipe registry in the data run's
     * registry set, each under the id it is saved with.
     */
    public static RegistrySetBuilder.RegistryStub<Recipe<?>> bootstrap() {
        // The provider is built with null for both output and lookup because only buildRecipes
        // runs on it here. The output handed to it ignores the advancement and registers each
        // recipe under a recipe-registry key made from the id the builders pass, so the ids used
        // in the sections become the registry entry names.
        return new RegistrySetBuilder.RegistryStub<>(Registries.RECIPE, context -> new AVARecipeDataProvider(null, null)
                .buildRecipes((id, recipe, advancement) -> context.register(ResourceKey.create(Registries.RECIPE, id), recipe)));
    }

    /**
     * Stores the output first, because every section writes through the field, then runs the
     * sections in order. Each mod section sets currentCategory before its first recipe, so
     * reordering these calls keeps every category intact. A new section that skipped that
     * assignment would silently inherit the category of whichever section ran before it.
     */
    @Override
    protected void buildRecipes(RecipeOutput consumer) {
        this.consumer = consumer;
        vanillaCraftings();
        blockCraftings();
        ammoCraftings();
        gunCraftings();
        meleeCraftings();
        projectileCraftings();
        armourItemCrafting();
        miscItemCrafting();
        buildersCrafting();
    }

    /**
     * Vanilla-type recipes for the tables and crafting materials. Each one is saved with an
     * explicit id in the ava namespace rather than an id taken from the result item. Each unlocks
     * through the has criterion named in unlockedBy, which for most of them is holding an iron
     * ingot.
     */
    private void vanillaCraftings() {
        //block
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, AVABlocks.GUN_COLOURING_TABLE.get())
                .define('I', Tags.Items.INGOTS_IRON)
                .define('B', Items.BONE_BLOCK)
                .define('W', Blocks.WHITE_WOOL)
                .pattern("III")
                .pattern("BWB")
                .pattern("III")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "gun_colouring_table"));

        // Six iron ingots frame a gold ingot flanked by two obsidian. Tags let any item in the
        // iron, gold or obsidian tag fill those slots.
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, AVABlocks.GUN_CRAFTING_TABLE.get())
                .define('I', Tags.Items.INGOTS_IRON)
                .define('G', Tags.Items.INGOTS_GOLD)
                .define('O', Tags.Items.OBSIDIANS)
                .pattern("III")
                .pattern("OGO")
                .pattern("III")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "gun_crafting_table"));

        // The stone and leaves slots take tags, while water bucket and ice are single items. As a
        // bucket, the water bucket leaves its vanilla crafting remainder, an empty bucket, in the
        // grid.
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, AVABlocks.BUILDERS_TABLE.get())
                .define('S', Tags.Items.STONES)
                .define('W', Items.WATER_BUCKET)
                .define('I', Items.ICE)
                .define('L', ItemTags.LEAVES)
                .pattern("SLS")
                .pattern("IWI")
                .pattern("SSS")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "builders_table"));

        // Four obsidian at the corners, four crying obsidian on the edges and an end crystal in
        // the centre. Crying obsidian is named as a single block, not as a tag.
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, AVABlocks.MASTERY_TABLE.get())
                .define('O', Tags.Items.OBSIDIANS)
                .define('C', Blocks.CRYING_OBSIDIAN)
                .define('E', Items.END_CRYSTAL)
                .pattern("OCO")
                .pattern("CEC")
                .pattern("OCO")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "mastery_table"));

        // Uses the same iron-and-obsidian frame as the crafting table, with an anvil in the centre
        // where that recipe has gold.
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, AVABlocks.GUN_MODIFYING_TABLE.get())
                .define('A', Items.ANVIL)
                .define('I', Tags.Items.INGOTS_IRON)
                .define('O', Tags.Items.OBSIDIANS)
                .pattern("III")
                .pattern("OAO")
                .pattern("III")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "gun_modifying_table"));

        //item
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.WORK_HARDENED_IRON.get(), 4)
                .define('C', Tags.Items.INGOTS_COPPER)
                .define('I', Tags.Items.INGOTS_IRON)
                .pattern("CIC")
                .pattern("ICI")
                .pattern("CIC")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "work_hardened_iron"));

        // Four fibre, three tinted glass, one light blue stained glass and one work-hardened iron
        // give 2 lenses. The fibre and iron slots take the mod's own item tags, so any item added
        // to those tags also fits here.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.LENS.get(), 2)
                .define('T', Tags.Items.GLASS_BLOCKS_TINTED)
                .define('G', Blocks.LIGHT_BLUE_STAINED_GLASS)
                .define('F', AVAItemTagsProvider.TAG_FIBRE)
                .define('I', AVAItemTagsProvider.TAG_WORK_HARDENED_IRON)
                .pattern("FTF")
                .pattern("TGT")
                .pattern("FIF")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "lens"));

        // A one-wide, two-tall pattern, so it matches in any column and in either pair of rows.
        // Two work-hardened iron give 4 springs.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.SPRING.get(), 4)
                .define('I', AVAItemTagsProvider.TAG_WORK_HARDENED_IRON)
                .pattern("I")
                .pattern("I")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "spring"));

        // Smelts one leather into one plastic, granting 0.55 experience. The 300 cooking ticks are
        // 15 seconds at the normal 20 ticks per second.
        SimpleCookingRecipeBuilder.smelting(Ingredient.of(Items.LEATHER), RecipeCategory.MISC, AVAItems.PLASTIC.get(), 0.55f, 300)
                .unlockedBy("has_leather", has(Items.LEATHER))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "plastic"));

        // Six gunpowder in a two-wide, three-tall block give 2 packed gunpowder, which is 3
        // gunpowder per output.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.PACKED_GUNPOWDER.get(), 2)
                .define('G', Tags.Items.GUNPOWDERS)
                .pattern("GG")
                .pattern("GG")
                .pattern("GG")
                .unlockedBy("has_gunpowder", has(Tags.Items.GUNPOWDERS))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "packed_gunpowder"));

        // Six sand, two coal and a lava bucket give 16 silicon. The lava bucket's crafting
        // remainder returns an empty bucket.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.SILICON.get(), 16)
                .define('L', Items.LAVA_BUCKET)
                .define('C', ItemTags.COALS)
                .define('S', Tags.Items.SANDS)
                .pattern("SSS")
                .pattern("SSS")
                .pattern("CLC")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "silicon"));

        // Five logs in a plus shape give 4 compressed wood. The corner cells must stay empty for
        // the shaped pattern to match.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.COMPRESSED_WOOD.get(), 4)
                .define('W', ItemTags.LOGS)
                .pattern(" W ")
                .pattern("WWW")
                .pattern(" W ")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "compressed_wood"));

        // Shapeless, so position does not matter. Each requires call with a count adds that many
        // separate one-item slots, here 4 + 2 + 2 = 8 of the 9 grid cells, for 2 components.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, AVAItems.MECHANICAL_COMPONENTS.get(), 2)
                .requires(AVAItems.SPRING.get(), 4)
                .requires(AVAItems.PLASTIC.get(), 2)
                .requires(Items.IRON_NUGGET, 2)
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "mechanical_components"));

        // Six plastic from the plastic tag, two bones and a water bucket give a single acetone
        // solution.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.ACETONE_SOLUTION.get())
                .define('W', Items.WATER_BUCKET)
                .define('P', AVAItemTagsProvider.TAG_PLASTIC)
                .define('B', Tags.Items.BONES)
                .pattern("PBP")
                .pattern("PBP")
                .pattern("PWP")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "acetone_solution"));

        // Six work-hardened iron, two glass blocks from the tag and one spring from the spring tag
        // give 4 fuses.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.FUSE.get(), 4)
                .define('G', Tags.Items.GLASS_BLOCKS)
                .define('S', AVAItemTagsProvider.TAG_SPRING)
                .define('I', AVAItemTagsProvider.TAG_WORK_HARDENED_IRON)
                .pattern("III")
                .pattern("GSG")
                .pattern("III")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "fuse"));

        // Four cobwebs around one work-hardened iron give 4 fibre. Cobwebs can themselves be made
        // from string by the last recipe in this method.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.FIBRE.get(), 4)
                .define('C', Items.COBWEB)
                .define('I', AVAItemTagsProvider.TAG_WORK_HARDENED_IRON)
                .pattern(" C ")
                .pattern("CIC")
                .pattern(" C ")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "fibre"));

        // Six mud, one sand, one clay block and a lava bucket give 2 ceramic.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, AVAItems.CERAMIC.get(), 2)
                .define('M', Items.MUD)
                .define('S', Tags.Items.SANDS)
                .define('C', Items.CLAY)
                .define('L', Items.LAVA_BUCKET)
                .pattern("MSM")
                .pattern("MCM")
                .pattern("MLM")
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "ceramic"));

        // Four sugar, two redstone and two clay balls, eight items in all, give 4 smoke powder.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, AVAItems.SMOKE_POWDER.get(), 4)
                .requires(Items.SUGAR, 4)
                .requires(Items.REDSTONE, 2)
                .requires(Items.CLAY_BALL, 2)
                .unlockedBy("has_iron_ingot", has(Tags.Items.INGOTS_IRON))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "smoke_powder"));

        // Five string in an X shape give 5 cobwebs, one string per cobweb. The result is a vanilla
        // item, but the recipe id is still in the ava namespace.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, Items.COBWEB, 5)
                .define('S', Tags.Items.STRINGS)
                .pattern("S S")
                .pattern(" S ")
                .pattern("S S")
                .unlockedBy("has_string", has(Tags.Items.STRINGS))
                .save(consumer, ResourceLocation.fromNamespaceAndPath("ava", "cobweb"));

    }

    /**
     * Mod simple recipes for placeable blocks, all filed under the block category assigned first.
     */
    private void blockCraftings() {
        currentCategory = "block";
        // Eight AMMO_KIT_I, 64 work-hardened iron, 64 packed gunpowder and a nether star make one
        // supplier. AMMO_KIT_I is itself made in miscItemCrafting.
        simple(AVABlocks.AMMO_KIT_SUPPLIER.toStack(),
                counted(AVAItems.AMMO_KIT_I, 8),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 64),
                counted(AVAItemTagsProvider.TAG_PACKED_GUNPOWDER, 64),
                counted(Items.NETHER_STAR)
        );

        // toStack with a count sets the size of the output stack, so this yields 2 barrels. The
        // iron line accepts any item in the tag, while the gunpowder line names the single item.
        simple(AVABlocks.EXPLOSIVE_BARREL.toStack(2),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 4),
                counted(AVAItems.PACKED_GUNPOWDER, 3)
        );

        // Four work-hardened iron, four gold ingots from the tag, three repeaters and three levers
        // give 3 controllers.
        simple(AVABlocks.CONTROLLER.toStack(3),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 4),
                counted(Tags.Items.INGOTS_GOLD, 4),
                counted(Items.REPEATER, 3),
                counted(Items.LEVER, 3)
        );
    }

    /**
     * Standard ammunition goes through the ammo helper, whose arguments are result count,
     * work-hardened iron count and packed gunpowder count, in that order. For example, the first
     * call turns 2 iron and 1 packed gunpowder into 16 pistol rounds. Magazines yield 1 to 3 each,
     * and the iron count rises with the weapon class, from 2 for pistols to 5 for snipers.
     */
    protected void ammoCraftings() {
        currentCategory = "ammo";
        ammo(AVAItems.AMMO_PISTOL, 16, 2, 1);
        ammo(AVAItems.SMALL_PISTOL_MAGAZINE, 3, 2, 1);
        ammo(AVAItems.REGULAR_PISTOL_MAGAZINE, 2, 2, 1);
        ammo(AVAItems.LARGE_PISTOL_MAGAZINE, 1, 2, 1);
        ammo(AVAItems.AMMO_SHOTGUN, 16, 3, 1);
        ammo(AVAItems.SMALL_SUB_MACHINEGUN_MAGAZINE, 3, 3, 1);
        ammo(AVAItems.REGULAR_SUB_MACHINEGUN_MAGAZINE, 2, 3, 1);
        ammo(AVAItems.SMALL_RIFLE_MAGAZINE, 3, 4, 1);
        ammo(AVAItems.REGULAR_RIFLE_MAGAZINE, 2, 4, 1);
        ammo(AVAItems.AMMO_SNIPER, 16, 5, 1);
        ammo(AVAItems.SMALL_SNIPER_MAGAZINE, 3, 5, 1);
        ammo(AVAItems.REGULAR_SNIPER_MAGAZINE, 2, 5, 1);
        // The heavy AP magazine costs the same 3 iron as the submachine gun tier and yields a
        // single magazine.
        ammo(AVAItems.HEAVY_AP_MAGAZINE, 1, 3, 1);

        // special
        simple(AVAItems.M202_ROCKET,
                counted(AVAItems.FUSE),
                counted(AVAItems.PACKED_GUNPOWDER),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON)
        );

        // Takes the same three ingredients as the rocket recipe before it but gives 2 grenades
        // through an explicit stack. The rocket goes through the Supplier overload and so yields
        // one.
        simple(AVAItems.GM94_GRENADE.toStack(2),
                counted(AVAItems.FUSE),
                counted(AVAItems.PACKED_GUNPOWDER),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON)
        );
    }

    /**
     * Makes one simple recipe whose output is resultCount of the item and whose two ingredients
     * are both tags, so any item in either tag fits. The recipe takes the current category, so
     * callers must have set it first.
     */
    private void ammo(DeferredItem<?> result, int resultCount, int ironCount, int gunPowderCount) {
        simple(result.toStack(resultCount),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, ironCount),
                counted(AVAItemTagsProvider.TAG_PACKED_GUNPOWDER, gunPowderCount)
        );
    }

    /**
     * Guns are grouped by class through five assignments of currentCategory in this method. A
     * recipe moved across one of those assignment lines changes category along with it.
     */
    protected void gunCraftings() {
        // Pistols. Most of them combine work-hardened iron with silicon and plastic; a few replace
        // those with bones or compressed wood.
        currentCategory = "secondary";
        simple(AVAItems.BERETTA_92FS,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 20),
                counted(AVAItemTagsProvider.TAG_SILICON, 10),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 10)
        );

        // Bones take the place of silicon and plastic here, and the bones tag accepts any item in
        // it.
        simple(AVAItems.COLT_SAA,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 36),
                counted(Tags.Items.BONES, 4)
        );

        simple(AVAItems.DESERT_EAGLE,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 24),
                counted(AVAItemTagsProvider.TAG_SILICON, 8),
                counted(AVAItemTagsProvider.TAG_FIBRE, 12)
        );

        simple(AVAItems.FN57,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 16),
                counted(AVAItemTagsProvider.TAG_SILICON, 12),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 12)
        );

        simple(AVAItems.GLOCK,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 14),
                counted(AVAItemTagsProvider.TAG_SILICON, 16),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 14)
        );

        simple(AVAItems.MAUSER_C96,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 30),
                counted(AVAItemTagsProvider.TAG_COMPRESSED_WOOD, 10)
        );

        simple(AVAItems.P226,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 20),
                counted(AVAItemTagsProvider.TAG_SILICON, 10),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 10)
        );

        simple(AVAItems.PYTHON357,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 24),
                counted(AVAItemTagsProvider.TAG_COMPRESSED_WOOD, 16)
        );

        simple(AVAItems.SW1911_COLT,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 30),
                counted(AVAItemTagsProvider.TAG_SILICON, 4),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 6)
        );

        // Pointman weapons. The recipes that add counted(AVAItems.LENS) with no count also require
        // a lens.
        currentCategory = "pointman";

        simple(AVAItems.AKS74U,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 28),
                counted(AVAItemTagsProvider.TAG_SILICON, 8),
                counted(AVAItemTagsProvider.TAG_COMPRESSED_WOOD, 8)
        );

        simple(AVAItems.CZ_EVO3,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 32),
                counted(AVAItemTagsProvider.TAG_SILICON, 8),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 4)
        );

        simple(AVAItems.D_DEFENSE_10GA,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 36),
                counted(AVAItemTagsProvider.TAG_COMPRESSED_WOOD, 24)
        );

        simple(AVAItems.FN_TPS,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 32),
                counted(AVAItemTagsProvider.TAG_SILICON, 16),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 6)
        );

        // Unlike most recipes in this section, K1A1 uses more silicon than iron and a lens instead
        // of plastic.
        simple(AVAItems.K1A1,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 22),
                counted(AVAItemTagsProvider.TAG_SILICON, 36),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.KRISS,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 16),
                counted(AVAItemTagsProvider.TAG_SILICON, 24),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 20),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.MK18,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 38),
                counted(AVAItemTagsProvider.TAG_SILICON, 14),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 8)
        );

        simple(AVAItems.MP5K,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 20),
                counted(AVAItemTagsProvider.TAG_SILICON, 20),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 20),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.MP5SD5,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 22),
                counted(AVAItemTagsProvider.TAG_SILICON, 22),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 16)
        );

        simple(AVAItems.MP7A1,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 26),
                counted(AVAItemTagsProvider.TAG_SILICON, 12),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 12),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.PPSH41,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 32),
                counted(AVAItemTagsProvider.TAG_COMPRESSED_WOOD, 16)
        );

        simple(AVAItems.REMINGTON870,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 34),
                counted(AVAItemTagsProvider.TAG_SILICON, 22),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 4)
        );

        simple(AVAItems.SR_2M_VERESK,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 18),
                counted(AVAItemTagsProvider.TAG_SILICON, 20),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 22),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.X95R,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 28),
                counted(AVAItemTagsProvider.TAG_SILICON, 20),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 12),
                counted(AVAItems.LENS)
        );

        // Rifleman weapons. Some of these name the compressed wood item directly instead of using
        // its tag.
        currentCategory = "rifleman";

        simple(AVAItems.AK12,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 34),
                counted(AVAItemTagsProvider.TAG_SILICON, 18),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 8)
        );

        // Uses the vanilla planks tag, so any wood planks count toward the 30.
        simple(AVAItems.AK47,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 40),
                counted(ItemTags.PLANKS, 30)
        );

        simple(AVAItems.AK74M,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 30),
                counted(AVAItemTagsProvider.TAG_SILICON, 16),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 14)
        );

        simple(AVAItems.AMD65,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 30),
                counted(AVAItemTagsProvider.TAG_SILICON, 16)
        );

        simple(AVAItems.FAMAS,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 36),
                counted(AVAItemTagsProvider.TAG_SILICON, 12)
        );

        // Names the compressed wood item directly instead of the tag the pistols use, so only that
        // one item matches. The same is true of the other AVAItems.COMPRESSED_WOOD entries below.
        simple(AVAItems.FG42,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 42),
                counted(AVAItems.COMPRESSED_WOOD, 18)
        );

        simple(AVAItems.FN_FNC,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 40),
                counted(AVAItemTagsProvider.TAG_SILICON, 10),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 10)
        );

        simple(AVAItems.G36KA1,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 10),
                counted(AVAItemTagsProvider.TAG_SILICON, 22),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 25),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.KELTEC,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 32),
                counted(AVAItemTagsProvider.TAG_SILICON, 25)
        );

        simple(AVAItems.M1_GARAND,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 14),
                counted(AVAItems.COMPRESSED_WOOD, 40)
        );

        simple(AVAItems.M16_VN,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 30),
                counted(AVAItemTagsProvider.TAG_SILICON, 8),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 22)
        );

        simple(AVAItems.M1A1,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 20),
                counted(AVAItems.COMPRESSED_WOOD, 30)
        );

        simple(AVAItems.M4A1,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 30),
                counted(AVAItemTagsProvider.TAG_SILICON, 14),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 16),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.MK20,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 38),
                counted(AVAItemTagsProvider.TAG_SILICON, 16),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 6),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.RK95,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 30),
                counted(AVAItemTagsProvider.TAG_SILICON, 20),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 20)
        );

        simple(AVAItems.SA58,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 40),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 15)
        );

        simple(AVAItems.SCAR_L,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 28),
                counted(AVAItemTagsProvider.TAG_SILICON, 14),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 20)
        );

        simple(AVAItems.SG556,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 24),
                counted(AVAItemTagsProvider.TAG_SILICON, 22),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 14),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.XCR,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 32),
                counted(AVAItemTagsProvider.TAG_SILICON, 16),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 10),
                counted(AVAItems.LENS)
        );

        simple(AVAItems.XM8,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 24),
                counted(AVAItemTagsProvider.TAG_SILICON, 16),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 20),
                counted(AVAItems.LENS)
        );

        // Sniper rifles, each of which takes two lenses on top of its iron.
        currentCategory = "sniper";

        simple(AVAItems.AWM,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 32),
                counted(AVAItemTagsProvider.TAG_SILICON, 12),
                counted(AVAItems.LENS, 2)
        );

        simple(AVAItems.BARRETT,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 64),
                counted(AVAItemTagsProvider.TAG_SILICON, 32),
                counted(AVAItems.LENS, 2)
        );

        simple(AVAItems.DSR1,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 24),
                counted(AVAItemTagsProvider.TAG_SILICON, 24),
                counted(AVAItems.LENS, 2)
        );

        simple(AVAItems.FR_F2,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 36),
                counted(AVAItems.COMPRESSED_WOOD, 30),
                counted(AVAItems.LENS, 2)
        );

        simple(AVAItems.M24,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 40),
                counted(AVAItemTagsProvider.TAG_SILICON, 10),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 10),
                counted(AVAItems.LENS, 2)
        );

        simple(AVAItems.MOSIN_NAGANT,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 26),
                counted(AVAItems.COMPRESSED_WOOD, 34),
                counted(AVAItems.LENS, 2)
        );

        simple(AVAItems.SR_25,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 40),
                counted(AVAItemTagsProvider.TAG_SILICON, 10),
                counted(AVAItemTagsProvider.TAG_PLASTIC, 10),
                counted(AVAItems.LENS, 2)
        );

        // Launchers and the binocular. The ammunition for GM94 and M202 is made in ammoCraftings.
        currentCategory = "special_weapon";
        simple(AVAItems.BINOCULAR,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 20),
                counted(AVAItems.LENS, 4),
                counted(Tags.Items.DYES_GREEN, 8)
        );

        // Equal parts work-hardened iron and silicon, 30 of each, with no lens or plastic.
        simple(AVAItems.GM94,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 30),
                counted(AVAItemTagsProvider.TAG_SILICON, 30)
        );

        simple(AVAItems.M202,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 40),
                counted(AVAItemTagsProvider.TAG_SILICON, 20),
                counted(Tags.Items.DYES_GREEN, 16)
        );

        // Mixes named compressed wood items with the silicon tag.
        simple(AVAItems.RPG7,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 30),
                counted(AVAItems.COMPRESSED_WOOD, 40),
                counted(AVAItemTagsProvider.TAG_SILICON, 20)
        );
    }


    /**
     * Melee weapons, under their own category.
     */
    protected void meleeCraftings() {
        currentCategory = "melee";
        simple(AVAItems.FIELD_KNIFE,
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 10),
                counted(AVAItemTagsProvider.TAG_SILICON, 8)
        );

        // Uses only the vanilla acacia log tag and pumpkins, with none of the mod's materials.
        simple(AVAItems.SCYTHE_IGNIS,
                counted(ItemTags.ACACIA_LOGS, 12),
                counted(Items.PUMPKIN, 16)
        );
    }

    /**
     * Throwables, each recipe built with an explicit output count.
     */
    protected void projectileCraftings() {
        currentCategory = "projectile";
        // The three M67 variants here have identical inputs and each yields 3, so they differ only
        // in the result item.
        simple(AVAItems.M67.toStack(3),
                counted(Items.IRON_NUGGET, 12),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 2),
                counted(AVAItems.PACKED_GUNPOWDER),
                counted(AVAItems.FUSE, 3)
        );
        simple(AVAItems.M67_SPORTS.toStack(3),
                counted(Items.IRON_NUGGET, 12),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 2),
                counted(AVAItems.PACKED_GUNPOWDER),
                counted(AVAItems.FUSE, 3)
        );
        simple(AVAItems.M67_PUMPKIN.toStack(3),
                counted(Items.IRON_NUGGET, 12),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 2),
                counted(AVAItems.PACKED_GUNPOWDER),
                counted(AVAItems.FUSE, 3)
        );

        // From here on, each recipe passes a description string, which the last overload attaches
        // through description().
        simple(AVAItems.MK3A2.toStack(2),
                "ava.gui.description.mk3a2",
                counted(Items.GLOWSTONE_DUST, 10),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 2),
                counted(AVAItems.PACKED_GUNPOWDER),
                counted(AVAItems.FUSE, 2)
        );

        // Compared with MK3A2 it uses more glowstone and less iron, for the same output of 2.
        simple(AVAItems.M116A1.toStack(2),
                "ava.gui.description.m116a1",
                counted(Items.GLOWSTONE_DUST, 16),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 1),
                counted(AVAItems.PACKED_GUNPOWDER),
                counted(AVAItems.FUSE, 2)
        );

        // Toxic smoke uses the iron nugget tag and the green dye tag, where the M67 recipes name
        // the nugget item.
        simple(AVAItems.M18_TOXIC.toStack(2),
                "ava.gui.description.toxic_smoke",
                counted(Items.SPIDER_EYE, 3),
                counted(Tags.Items.NUGGETS_IRON),
                counted(AVAItems.FUSE),
                counted(Tags.Items.DYES_GREEN)
        );
        // Makes one recipe for each grenade returned by AVAItems.getColourSmokeGrenades. Each
        // recipe takes its description from the grenade's type and its dye from the grenade's
        // colour, at 2 dye per 2 grenades. A colour added to that list therefore gets a recipe
        // here without any change to this file.
        for (DeferredItem<SmokeGrenade> colourSmokeGrenade : AVAItems.getColourSmokeGrenades())
            simple(colourSmokeGrenade.toStack(2),
                    colourSmokeGrenade.get().type.description,
                    counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON),
                    counted(AVAItems.FUSE),
                    counted(colourSmokeGrenade.get().colour.dye, 2)
            );
    }

    /**
     * Two armour sets that are identical except that EU uses yellow dye and NRF uses blue. Each
     * piece upgrades the matching leather piece with ceramic and fibre: for example, the kevlar
     * takes 8 ceramic and 24 fibre, a 1:3 ratio, while helmets take 5 and 10.
     */
    protected void armourItemCrafting() {
        currentCategory = "armour";

        // Only this piece passes a description. The other armour recipes use the Supplier overload
        // without one, so they get an empty description and a single result.
        simple(AVAItems.EU_STANDARD_BOOTS,
                "ava.gui.description.standard_armour",
                counted(AVAItems.CERAMIC, 4),
                counted(AVAItemTagsProvider.TAG_FIBRE, 12),
                counted(Items.YELLOW_DYE, 2),
                counted(Items.LEATHER_BOOTS)
        );

        simple(AVAItems.EU_STANDARD_TROUSERS,
                counted(AVAItems.CERAMIC, 7),
                counted(AVAItemTagsProvider.TAG_FIBRE, 21),
                counted(Items.YELLOW_DYE, 3),
                counted(Items.LEATHER_LEGGINGS)
        );

        simple(AVAItems.EU_STANDARD_KEVLAR,
                counted(AVAItems.CERAMIC, 8),
                counted(AVAItemTagsProvider.TAG_FIBRE, 24),
                counted(Items.YELLOW_DYE, 4),
                counted(Items.LEATHER_CHESTPLATE)
        );

        simple(AVAItems.EU_STANDARD_HELMET,
                counted(AVAItems.CERAMIC, 5),
                counted(AVAItemTagsProvider.TAG_FIBRE, 10),
                counted(Items.YELLOW_DYE, 3),
                counted(Items.LEATHER_HELMET)
        );

        // NRF matches the EU counts piece for piece, with blue dye replacing yellow.
        simple(AVAItems.NRF_STANDARD_BOOTS,
                counted(AVAItems.CERAMIC, 4),
                counted(AVAItemTagsProvider.TAG_FIBRE, 12),
                counted(Items.BLUE_DYE, 2),
                counted(Items.LEATHER_BOOTS)
        );

        simple(AVAItems.NRF_STANDARD_TROUSERS,
                counted(AVAItems.CERAMIC, 7),
                counted(AVAItemTagsProvider.TAG_FIBRE, 21),
                counted(Items.BLUE_DYE, 3),
                counted(Items.LEATHER_LEGGINGS)
        );

        simple(AVAItems.NRF_STANDARD_KEVLAR,
                counted(AVAItems.CERAMIC, 8),
                counted(AVAItemTagsProvider.TAG_FIBRE, 24),
                counted(Items.BLUE_DYE, 4),
                counted(Items.LEATHER_CHESTPLATE)
        );

        simple(AVAItems.NRF_STANDARD_HELMET,
                counted(AVAItems.CERAMIC, 5),
                counted(AVAItemTagsProvider.TAG_FIBRE, 10),
                counted(Items.BLUE_DYE, 3),
                counted(Items.LEATHER_HELMET)
        );
    }

    /**
     * Miscellaneous gear, under the misc category.
     */
    protected void miscItemCrafting() {
        currentCategory = "misc";

        simple(AVAItems.AMMO_KIT,
                counted(AVAItemTagsProvider.TAG_FIBRE, 30),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 10)
        );

        // Consumes one AMMO_KIT along with 64 fibre and 64 iron. Eight of these results feed the
        // supplier block in blockCraftings, forming the chain kit, then AMMO_KIT_I, then supplier.
        simple(AVAItems.AMMO_KIT_I,
                counted(AVAItemTagsProvider.TAG_FIBRE, 64),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON, 64),
                counted(AVAItems.AMMO_KIT)
        );

        // Uses the iron nugget tag, eight of them, plus named packed gunpowder and fuse items.
        simple(AVAItems.C4,
                counted(AVAItems.PACKED_GUNPOWDER),
                counted(Tags.Items.NUGGETS_IRON, 8),
                counted(AVAItems.FUSE)
        );

        // Thirty-two string items, twenty fibre and eight green dye, named as items rather than
        // tags, make one parachute.
        simple(AVAItems.PARACHUTE,
                counted(Items.STRING, 32),
                counted(AVAItemTagsProvider.TAG_FIBRE, 20),
                counted(Items.GREEN_DYE, 8)
        );
    }

    /**
     * Decorative building blocks, mostly single-step conversions from vanilla or mod blocks.
     */
    protected void buildersCrafting() {
        currentCategory = "builder";

        // Six blocks give 4 stairs, and further down three blocks give 6 slabs, the same ratios
        // vanilla uses for stairs and slabs.
        simple(AVABuildingBlocks.SMOOTH_STONE_STAIRS.toStack(4),
                counted(Blocks.SMOOTH_STONE, 6)
        );

        // A one-for-one conversion from vanilla sandstone.
        simple(AVABuildingBlocks.COBBLED_SANDSTONE_TILE.toStack(),
                counted(Blocks.SANDSTONE)
        );

        simple(AVABuildingBlocks.COBBLED_SANDSTONE_TILE_SLAB.toStack(6),
                counted(Blocks.SANDSTONE, 3)
        );

        // The cast gives the lambda its ItemLike type, which selects the ItemLike overload of
        // counted. The lambda also delays looking up the registered tile until the ingredient asks
        // for its item.
        simple(AVABuildingBlocks.COBBLED_SANDSTONE_TILE_STAIRS.toStack(4),
                counted((ItemLike) () -> AVABuildingBlocks.COBBLED_SANDSTONE_TILE.get().asItem(), 6)
        );

        simple(AVABuildingBlocks.GLASS_FENCE.toStack(4),
                counted(Blocks.IRON_BARS),
                counted(Blocks.GLASS)
        );

        simple(AVABuildingBlocks.GLASS_FENCE_TALL.toStack(4),
                counted(Blocks.IRON_BARS),
                counted(Blocks.GLASS, 2)
        );

        simple(AVABuildingBlocks.GLASS_WALL.toStack(2),
                counted(Blocks.GLASS)
        );

        // Here the delayed ItemLike is wrapped in a one-element array with no count, which selects
        // the array overload of counted instead.
        simple(AVABuildingBlocks.GLASS_TRIG_WALL.toStack(2),
                counted(new ItemLike[]{() -> AVABuildingBlocks.GLASS_WALL.get().asItem()})
        );

        simple(AVABuildingBlocks.IRON_GRID.toStack(),
                counted(Blocks.IRON_BARS)
        );

        // Iron bars plus one item from the work-hardened iron tag give 2 hardened bars.
        simple(AVABuildingBlocks.HARDENED_IRON_BARS.toStack(2),
                counted(Blocks.IRON_BARS),
                counted(AVAItemTagsProvider.TAG_WORK_HARDENED_IRON)
        );

        // The index i ties together three parallel sequences: AVADyeColours.values(),
        // CONCRETE_POWDER_BLOCKS and WOOL_BLOCKS. Those lists must follow the enum's order and
        // cover every colour, or a colour is paired with the wrong block.
        for (int i = 0; i < AVADyeColours.values().length; i++) {
            // Fetched once per colour and reused for both the concrete powder and wool recipes
            // below.
            List<CountedIngredient> ingredients = AVADyeColours.values()[i].getIngredients();
            // Makes 8 powder from the colour's ingredients together with 4 items from the sand tag
            // and 3 gravels. The colour list is passed to CommonUtil.combine first, ahead of the
            // fixed list.
            simple(new ItemStack(AVABuildingBlocks.CONCRETE_POWDER_BLOCKS.get(i).get().asItem(), 8),
                    CommonUtil.combine(ingredients, ImmutableList.of(
                            counted(ItemTags.SAND, 4),
                            counted(Tags.Items.GRAVELS, 3)
                    ))
            );

            // Makes 8 wool of the colour from the colour's ingredients and one item from the wool
            // tag.
            simple(new ItemStack(AVABuildingBlocks.WOOL_BLOCKS.get(i).get().asItem(), 8),
                    CommonUtil.combine(ingredients, ImmutableList.of(
                            counted(ItemTags.WOOL)
                    ))
            );
        }

        // Here the index is treated as a vanilla dye id, because DyeColor.byId(i) picks the dye
        // tag. The i-th plaster block, stairs and slab must therefore follow vanilla's dye id
        // order.
        for (int i = 0; i < AVABuildingBlocks.PLASTER_VANILLA_COLOURED_BLOCKS.size(); i++) {
            // Kept as a supplier and called three times: for the block's own recipe, and as the
            // input of the stairs and slab recipes.
            Supplier<Block> block = AVABuildingBlocks.PLASTER_VANILLA_COLOURED_BLOCKS.get(i);
            // One bone, one clay block and one dye from that colour's tag give 4 plaster.
            simple(new ItemStack(block.get().asItem(), 4),
                    counted(Tags.Items.BONES),
                    counted(Items.CLAY),
                    counted(DyeColor.byId(i).getTag())
            );
            // Six plaster blocks of the same index give 4 stairs.
            simple(new ItemStack(AVABuildingBlocks.PLASTER_VANILLA_COLOURED_STAIRS.get(i).get(), 4),
                    counted(block.get(), 6)
            );
            // Three plaster blocks give 6 slabs.
            simple(new ItemStack(AVABuildingBlocks.PLASTER_VANILLA_COLOURED_SLABS.get(i).get(), 6),
                    counted(block.get(), 3)
            );
        }

        // Same structure as the loop above, but the colour comes from AVADyeColours by index, so
        // this list must follow that enum's order instead of vanilla dye ids.
        for (int i = 0; i < AVABuildingBlocks.PLASTER_AVA_COLOURED_BLOCKS.size(); i++) {
            // Reused below as the input for the stairs and slab of the same colour.
            Supplier<Block> block = AVABuildingBlocks.PLASTER_AVA_COLOURED_BLOCKS.get(i);
            // The colour's own ingredients come first, followed by one bone and one clay block, to
            // make 4 plaster.
            simple(new ItemStack(block.get().asItem(), 4),
                    CommonUtil.combine(AVADyeColours.values()[i].getIngredients(), ImmutableList.of(
                            counted(Tags.Items.BONES),
                            counted(Items.CLAY)
                    ))
            );
            simple(new ItemStack(AVABuildingBlocks.PLASTER_AVA_COLOURED_STAIRS.get(i).get(), 4),
                    counted(block.get(), 6)
            );
            simple(new ItemStack(AVABuildingBlocks.PLASTER_AVA_COLOURED_SLABS.get(i).get(), 6),
                    counted(block.get(), 3)
            );
        }

        // Every block in this list must implement IParentedBlock. The cast runs during data
        // generation, so a block that does not implement it stops the run with a
        // ClassCastException. Two of the parent item plus a redstone lamp give 4 lights.
        for (DeferredBlock<Block> block : AVABuildingBlocks.WALL_LIGHT_BLOCKS) {
            simple(new ItemStack(block.get(), 4),
                    counted(((IParentedBlock) block.get()).getParent().asItem(), 2),
                    counted(Blocks.REDSTONE_LAMP)
            );
        }

        // The pillar, floor and slope loops below share one form: a single parent item gives 2 or
        // 3 of the block, again relying on the IParentedBlock cast.
        for (DeferredBlock<Block> block : AVABuildingBlocks.THIN_PILLAR_BLOCKS) {
            simple(new ItemStack(block.get(), 2),
                    counted(((IParentedBlock) block.get()).getParent().asItem())
            );
        }

        for (DeferredBlock<Block> block : AVABuildingBlocks.WALL_THIN_PILLAR_BLOCKS) {
            simple(new ItemStack(block.get(), 2),
                    counted(((IParentedBlock) block.get()).getParent().asItem())
            );
        }

        // Planks floors give 3 blocks per parent item, where the other parented shapes give 2.
        for (DeferredBlock<Block> block : AVABuildingBlocks.PLANKS_FLOOR_BLOCKS) {
            simple(new ItemStack(block.get(), 3),
                    counted(((IParentedBlock) block.get()).getParent().asItem())
            );
        }

        for (DeferredBlock<Block> block : AVABuildingBlocks.SLOPE_BLOCKS) {
            simple(new ItemStack(block.get(), 2),
                    counted(((IParentedBlock) block.get()).getParent().asItem())
            );
        }
    }


    /**
     * Defaults the count to 1 and leaves the description empty.
     */
    protected void simple(Supplier<Item> result, CountedIngredient... ingredients) {
        simple(result, 1, ingredients);
    }

    /**
     * Builds the stack here so the count is fixed before the shared path; the description is an
     * empty string.
     */
    protected void simple(Supplier<Item> result, int count, CountedIngredient... ingredients) {
        simple(new ItemStack(result.get(), count), "", ingredients);
    }

    /**
     * An ItemStack created without a count holds one item, so described recipes made through this
     * overload always yield one.
     */
    protected void simple(Supplier<Item> result, String description, CountedIngredient... ingredients) {
        simple(new ItemStack(result.get()), description, ingredients);
    }

    /**
     * For explicit stacks that carry no description.
     */
    protected void simple(ItemStack result, CountedIngredient... ingredients) {
        simple(result, "", ingredients);
    }

    /**
     * For ingredient lists assembled at runtime, such as the ones in the dye-colour loops.
     */
    protected void simple(ItemStack result, List<CountedIngredient> ingredients) {
        simple(result, "", ingredients);
    }

    /**
     * List.of copies the varargs into an unmodifiable list and rejects null elements with a
     * NullPointerException.
     */
    protected void simple(ItemStack result, String description, CountedIngredient... ingredients) {
        simple(result, description, List.of(ingredients));
    }

    /**
     * Every overload ends here. The recipe type, the category current at this call, the result
     * stack and the ingredients go to ModSimpleRecipe.simple. Then the description, an empty
     * string when none was given, is set, and the recipe is saved through the stored output.
     */
    protected void simple(ItemStack result, String description, List<CountedIngredient> ingredients) {
        ModSimpleRecipe.simple(AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), currentCategory, result, ingredients)
                .description(description)
                .save(consumer);
    }
}
