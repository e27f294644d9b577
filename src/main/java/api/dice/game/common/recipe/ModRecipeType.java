/*
 * Registers a recipe type and its serializer under one name through deferred registers, and keeps
 * the two registry suppliers together. The type made by create does nothing of its own beyond
 * printing its name. Both getters resolve their supplier on every call, so they work only after
 * the registers have run. type() casts the stored type to the caller's recipe class without a
 * check.
 */
package api.dice.game.common.recipe;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModRecipeType<R extends Recipe<?>, S extends RecipeSerializer<R>> {
    private final Supplier<RecipeType<?>> type;
    private final Supplier<S> serializer;

    public static <R extends Recipe<?>, S extends RecipeSerializer<R>> ModRecipeType<R, S> create(DeferredRegister<RecipeType<?>> typeReg, DeferredRegister<RecipeSerializer<?>> serializerReg, String name, Supplier<S> serializer) {
        return new ModRecipeType<>(
                typeReg.register(name, () -> new RecipeType<Recipe<?>>() {
                    @Override
                    public String toString() {
                        return name;
                    }
                }),
                serializerReg.register(name, serializer));
    }

    public ModRecipeType(Supplier<RecipeType<?>> type, Supplier<S> serializer) {
        this.type = type;
        this.serializer = serializer;
    }

    public RecipeType<R> type() {
        return (RecipeType<R>) type.get();
    }

    public S serializer() {
        return serializer.get();
    }
}
