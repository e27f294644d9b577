package dice.ava.gun.attachment;

import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModSimpleRecipe;

import dice.ava.config.AVAServerConfig;
import dice.ava.recipe.AVARecipeCategory;
import dice.ava.recipe.AVARecipeTypes;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import static api.dice.game.common.recipe.CountedIngredient.counted;

/**
 * The parts that can be installed on a gun, one for each category. Each changes some of the gun's
 * stats by a fraction of their value: +0.1 is 10% more.
 */
public enum GunAttachmentTypes {
    HEAVY_BARREL(Category.BARREL, Map.of(Stat.DAMAGE, 0.05F, Stat.RANGE, 0.15F, Stat.DRAW_SPEED, 0.1F), counted(Items.IRON_INGOT, 4)),
    SHORT_BARREL(Category.BARREL, Map.of(Stat.RANGE, -0.15F, Stat.DRAW_SPEED, -0.15F, Stat.AIM_TIME, -0.15F), counted(Items.IRON_INGOT, 2)),
    FOREGRIP(Category.GRIP, Map.of(Stat.ACCURACY, 0.1F, Stat.INITIAL_ACCURACY, 0.1F, Stat.STABILITY, 0.1F), counted(Items.IRON_INGOT, 1), counted(Items.STICK, 2)),
    EXTENDED_MAGAZINE(Category.MAGAZINE, Map.of(Stat.CAPACITY, 0.2F, Stat.DRAW_SPEED, 0.1F), counted(Items.IRON_INGOT, 3)),
    RAPID_TRIGGER(Category.TRIGGER, Map.of(Stat.FIRE_RATE, 0.1F, Stat.ACCURACY, -0.05F), counted(Items.REDSTONE, 2), counted(Items.IRON_NUGGET, 3));

    private final Category category;
    final Map<Stat, Float> changes;
    private final List<CountedIngredient> cost;

    GunAttachmentTypes(Category category, Map<Stat, Float> changes, CountedIngredient... cost) {
        this.category = category;
        this.changes = changes;
        this.cost = List.of(cost);
    }

    public Category getCategory() {
        return category;
    }

    /**
     * What installing the attachment costs; nothing while attachments are free. The result is the
     * first material, because a recipe with an empty result takes no ingredients when assembled.
     */
    public ModSimpleRecipe getRecipe() {
        if (AVAServerConfig.FREE_ATTACHMENTS.get())
            return ModSimpleRecipe.simple(AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), AVARecipeCategory.ATTACHMENT, ItemStack.EMPTY);
        return ModSimpleRecipe.simple(AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), AVARecipeCategory.ATTACHMENT, cost.getFirst().stacks().getFirst().copyWithCount(1), cost);
    }

    public enum Category {
        BARREL, GRIP, MAGAZINE, TRIGGER
    }

    public enum Stat {
        DAMAGE, RANGE, FIRE_RATE, CAPACITY, ACCURACY, INITIAL_ACCURACY, STABILITY, DRAW_SPEED, AIM_TIME
    }
}
