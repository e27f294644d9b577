/*
 * Lists weapon skin variants, each paired with the counted ingredients needed to apply it. Each
 * constant passes a supplier of its own base list, and the constructor defers that supplier inside
 * a Lazy. When the Lazy is evaluated, it copies the list and puts AVAItems.ACETONE_SOLUTION in
 * front, so every skin's recipe starts with that entry, followed by the skin-specific entries in
 * declaration order. getName gives the lowercase identifier of a constant, and getIngredients
 * hands out a fresh mutable copy of the built list on each call.
 */
package dice.ava.item;

import api.dice.game.common.recipe.CountedIngredient;
import api.prongon.data.Lazy;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;

public enum AVAItemSkins {
    /**
     * Entries mix tags from Tags.Items and ItemTags with single items from Items; after
     * construction AIR_WARFARE resolves to the acetone solution, then 7 light blue dyes, then 3
     * white dyes.
     */
    AIR_WARFARE(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_LIGHT_BLUE, 7),
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 3)
    )),
    ARGENTO(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DUSTS_REDSTONE, 2),
            CountedIngredient.counted(Tags.Items.INGOTS_IRON, 8),
            CountedIngredient.counted(Tags.Items.DYES_BLACK, 6)
    )),
    AUBE(() -> ImmutableList.of(
            CountedIngredient.counted(Items.PACKED_ICE, 5),
            CountedIngredient.counted(Items.SNOW_BLOCK, 5),
            CountedIngredient.counted(Tags.Items.DYES_BLACK, 5)
    )),
    BALD_EAGLE(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.INGOTS_IRON, 5),
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 4),
            CountedIngredient.counted(Tags.Items.DYES_LIGHT_GRAY, 4)
    )),
    BARBATOS(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DUSTS_REDSTONE, 20),
            CountedIngredient.counted(ItemTags.COALS, 5)
    )),
    BLACK(() -> ImmutableList.of(
            CountedIngredient.counted(ItemTags.COALS, 16),
            CountedIngredient.counted(Tags.Items.DYES_GRAY, 8)
    )),
    BLACK_WIDOW(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.GEMS_DIAMOND, 1),
            CountedIngredient.counted(Items.COBWEB, 3),
            CountedIngredient.counted(Items.IRON_INGOT, 3)
    )),
    BLITZ(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.INGOTS_COPPER, 10),
            CountedIngredient.counted(Tags.Items.DYES_BLACK, 8)
    )),
    CHRISTMAS(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_LIME, 6),
            CountedIngredient.counted(Tags.Items.DYES_RED, 4),
            CountedIngredient.counted(Items.SWEET_BERRIES, 4)
    )),
    COSMIC(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.GEMS_QUARTZ, 12),
            CountedIngredient.counted(Tags.Items.DUSTS_GLOWSTONE, 4),
            CountedIngredient.counted(Tags.Items.DYES_LIGHT_BLUE, 8)
    )),
    COTTON_CANDY(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 6),
            CountedIngredient.counted(Tags.Items.DYES_PINK, 4),
            CountedIngredient.counted(Items.SUGAR, 4)
    )),
    DREAMCATCHER(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_BLACK, 7),
            CountedIngredient.counted(Tags.Items.DYES_YELLOW, 7),
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 4)
    )),
    FLEUR_DE_LYS(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_LIGHT_GRAY, 4),
            CountedIngredient.counted(Tags.Items.DYES_BLUE, 2),
            CountedIngredient.counted(Tags.Items.DYES_YELLOW, 4)
    )),
    FROST(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 7),
            CountedIngredient.counted(Items.SNOW_BLOCK, 2)
    )),
    FROST_SNOW(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.GEMS_DIAMOND, 2),
            CountedIngredient.counted(Tags.Items.INGOTS_GOLD, 7),
            CountedIngredient.counted(Items.BLUE_ICE, 5)
    )),
    FULLMOON(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_BROWN, 10),
            CountedIngredient.counted(Tags.Items.DYES_YELLOW, 7)
    )),
    GOLD(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.INGOTS_GOLD, 6),
            CountedIngredient.counted(Tags.Items.NUGGETS_GOLD, 5),
            CountedIngredient.counted(ItemTags.COALS, 5)
    )),
    IRON_ROUGE(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.INGOTS_IRON, 24),
            CountedIngredient.counted(Tags.Items.DYES_RED, 5)
    )),
    KUYO_MON(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_BROWN, 7),
            CountedIngredient.counted(Tags.Items.DYES_BLUE, 2),
            CountedIngredient.counted(Tags.Items.NUGGETS_GOLD, 2)
    )),
    KNUT(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_BLUE, 5),
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 5),
            CountedIngredient.counted(Items.SNOWBALL, 16)
    )),
    LIGHT(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_BLUE, 2),
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 4),
            CountedIngredient.counted(Tags.Items.DYES_LIGHT_BLUE, 8)
    )),
    MILAD(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_LIME, 6),
            CountedIngredient.counted(Tags.Items.DYES_RED, 4),
            CountedIngredient.counted(Items.SWEET_BERRIES, 4)
    )),
    OVERRIDER(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.INGOTS_IRON, 5),
            CountedIngredient.counted(Tags.Items.GEMS_DIAMOND)
    )),
    PREDATOR(() -> ImmutableList.of(
            CountedIngredient.counted(Items.CLAY_BALL, 24),
            CountedIngredient.counted(Tags.Items.DYES_GRAY, 6),
            CountedIngredient.counted(Tags.Items.DYES_LIGHT_GRAY, 6)
    )),
    /**
     * R_LAB declares the same list as BLITZ, and MILAD the same as CHRISTMAS; they stay separate
     * constants with separate names from getName.
     */
    R_LAB(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.INGOTS_COPPER, 10),
            CountedIngredient.counted(Tags.Items.DYES_BLACK, 8)
    )),
    RED_SECTOR(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DUSTS_GLOWSTONE, 8),
            CountedIngredient.counted(Tags.Items.DYES_ORANGE, 8),
            CountedIngredient.counted(ItemTags.COALS, 4)
    )),
    SILVER(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.INGOTS_IRON, 16),
            CountedIngredient.counted(Items.SAND, 8)
    )),
    SKILLED(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_RED, 2),
            CountedIngredient.counted(Tags.Items.INGOTS_GOLD, 4),
            CountedIngredient.counted(ItemTags.COALS, 4)
    )),
    SNOWFALL(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 5),
            CountedIngredient.counted(Items.ICE)
    )),
    SPORTS(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.GEMS_DIAMOND),
            CountedIngredient.counted(ItemTags.COALS, 5)
    )),
    SUMIRE(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_PURPLE, 5),
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 2),
            CountedIngredient.counted(Tags.Items.DYES_YELLOW, 3)
    )),
    THE_ARGUS(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DYES_WHITE, 12),
            CountedIngredient.counted(Tags.Items.DYES_BLACK, 8),
            CountedIngredient.counted(Tags.Items.DYES_LIGHT_BLUE, 8)
    )),
    UNIT_01(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.INGOTS_GOLD, 5),
            CountedIngredient.counted(Tags.Items.DYES_PURPLE, 4),
            CountedIngredient.counted(Tags.Items.DYES_LIME, 3)
    )),
    VALKYRIE(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.DUSTS_GLOWSTONE, 4),
            CountedIngredient.counted(Tags.Items.DYES_ORANGE, 8)
    )),
    /**
     * XPLORER carries the largest counts, 35 emeralds and 20 iron ingots, plus the leading acetone
     * entry; the lone semicolon after it ends the constant list so fields and methods can follow.
     */
    XPLORER(() -> ImmutableList.of(
            CountedIngredient.counted(Tags.Items.GEMS_EMERALD, 35),
            CountedIngredient.counted(Tags.Items.INGOTS_IRON, 20)
    ))
    ;
    /**
     * Holds the built recipe with the acetone entry first; it is never returned directly, because
     * getIngredients copies it.
     */
    private final Lazy<List<CountedIngredient>> ingredients;

    /**
     * The supplier is captured rather than called here, so neither it nor
     * AVAItems.ACETONE_SOLUTION is read while the enum constants are being initialised.
     */
    AVAItemSkins(Supplier<List<CountedIngredient>> ingredients) {
        this.ingredients = Lazy.of(() -> {
            // The supplied lists come from ImmutableList.of, which rejects modification, so they
            // are copied into an ArrayList before anything is inserted.
            final var list = new ArrayList<>(ingredients.get());
            // addFirst shifts the skin-specific entries back by one; for BARBATOS the result is
            // acetone solution, 20 redstone dust, 5 coals.
            list.addFirst(CountedIngredient.counted(AVAItems.ACETONE_SOLUTION));
            return list;
        });
    }

    /**
     * Locale.ROOT keeps the conversion independent of the default locale, so FROST_SNOW always
     * becomes "frost_snow" and UNIT_01 becomes "unit_01".
     */
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * A new ArrayList is returned on every call, so a caller can add, remove or reorder entries
     * without changing the list kept in the field or the lists seen by other callers.
     */
    public List<CountedIngredient> getIngredients() {
        return new ArrayList<>(this.ingredients.get());
    }
}
