// Stand-in for Minecraft's RecipeMap (1.21.2 and later, for ClientRecipeEventBus): a set of recipes grouped by type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecipeMap {
    public static final RecipeMap EMPTY = create(List.of());

    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new LinkedHashMap<>();

    private RecipeMap() {
    }

    public static RecipeMap create(Iterable<RecipeHolder<?>> recipes) {
        RecipeMap map = new RecipeMap();
        for (RecipeHolder<?> holder : recipes)
            map.byType.computeIfAbsent(holder.value().getType(), type -> new ArrayList<>()).add(holder);
        return map;
    }

    /** The recipes of that type, in the order given. */
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
        return (Collection<RecipeHolder<T>>) (Collection<?>) byType.getOrDefault(type, List.of());
    }
}
