/*
 * Writes the fluid tag data for "ava". It adds both void water fluids to the vanilla water tag, so
 * wherever the game tests that tag they count as water.
 */
package dice.ava.datagen.data.tags;

import dice.ava.fluid.AVAFluids;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Fluid tags: void water, still and flowing, is water.
 */
public class AVAFluidTagsProvider extends IntrinsicHolderTagsProvider<Fluid> {

    public AVAFluidTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider, @Nullable ExistingFileHelper existingFileHelper) {
        // IntrinsicHolderTagsProvider needs a way from a fluid object to its key; it is found in
        // the built-in fluid registry, so the fluids given to tag() must be registered before
        // addTags runs.
        super(output, Registries.FLUID, provider, fluid -> BuiltInRegistries.FLUID.wrapAsHolder(fluid).key(), "ava", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Still and flowing are separate Fluid objects, so each must be listed or the other would
        // not count as water.
        tag(FluidTags.WATER).add(AVAFluids.VOID_WATER.get(), AVAFluids.FLOWING_VOID_WATER.get());
    }
}
