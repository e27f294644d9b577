/*
 * Registers the mod's particle types under the "ava" namespace through a DeferredRegister. Each
 * holder resolves only once PARTICLE_TYPES has been registered on the mod event bus.
 */
package dice.ava.particle;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's particle types.
 */
public class AVAParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "ava");

    /**
     * Smoke of a smoke grenade, drawn in the colour of the grenade item it carries.
     */
    public static final DeferredHolder<ParticleType<?>, ParticleType<ItemParticleOption>> M18_SMOKE = PARTICLE_TYPES.register("m18_smoke", () -> new ParticleType<ItemParticleOption>(false) {
        // Both codecs are built from this same type, so the codec form and the network form of the
        // particle both carry the item the smoke is coloured from.
        @Override
        public MapCodec<ItemParticleOption> codec() {
            return ItemParticleOption.codec(this);
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, ItemParticleOption> streamCodec() {
            return ItemParticleOption.streamCodec(this);
        }
    });
}
