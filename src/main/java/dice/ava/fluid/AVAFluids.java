/*
 * Registers the void water fluid in its flowing and source forms under the "ava" namespace; the
 * client setup gives both of them a translucent render layer.
 */
package dice.ava.fluid;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.registries.DeferredRegister;

public class AVAFluids {

    /**
     * The suppliers resolve only after this register has been attached to the mod event bus.
     */
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(BuiltInRegistries.FLUID, "ava");

    public static final Supplier<FlowingFluid> FLOWING_VOID_WATER = FLUIDS.register("flowing_void_water", VoidWaterFluid.Flowing::new);
    public static final Supplier<FlowingFluid> VOID_WATER = FLUIDS.register("void_water", VoidWaterFluid.Source::new);

}
