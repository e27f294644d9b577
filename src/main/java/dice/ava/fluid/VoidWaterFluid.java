/*
 * A decorative fluid in a source and a flowing form. getFlowing and getSource name the registered
 * pair from AVAFluids, and the two subclasses differ only in what isSource returns, false for
 * Flowing and true for Source, whatever the state.
 */
package dice.ava.fluid;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * The decorative void water, as a source and a flowing fluid.
 */
public abstract class VoidWaterFluid extends FlowingFluid {

    @Override
    public Fluid getFlowing() {
        return AVAFluids.FLOWING_VOID_WATER.get();
    }

    @Override
    public Fluid getSource() {
        return AVAFluids.VOID_WATER.get();
    }

    public static class Flowing extends VoidWaterFluid {
        @Override
        public boolean isSource(FluidState state) {
            return false;
        }
    }

    public static class Source extends VoidWaterFluid {
        @Override
        public boolean isSource(FluidState state) {
            return true;
        }
    }
}
