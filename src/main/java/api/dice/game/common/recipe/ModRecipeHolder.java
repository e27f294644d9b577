/*
 * Carries a recipe together with its id and the item it makes, ordered by that item's description
 * id so lists of holders can be sorted. The empty holder uses air with no id and no recipe.
 * isEmpty also treats any holder for air, or any holder lacking both id and recipe, as empty.
 */
package api.dice.game.common.recipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public record ModRecipeHolder<R>(Item item, ResourceLocation id, R recipe) implements Comparable<ModRecipeHolder<R>> {
    public static <T> ModRecipeHolder<T> of(Item item, ResourceLocation id, T recipe) {
        return new ModRecipeHolder<>(item, id, recipe);
    }

    public static <T> ModRecipeHolder<T> empty() {
        return new ModRecipeHolder<>(Items.AIR, null, null);
    }

    @Override
    public int compareTo(@NotNull ModRecipeHolder o) {
        return item.getDescriptionId().compareTo(o.item.getDescriptionId());
    }
    public boolean isEmpty() {
        return item() == Items.AIR || (id() == null && recipe() == null);
    }
}
