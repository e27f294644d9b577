// Stand-in for Minecraft 1.21.1's BlockParticleOption: a particle drawn with a block's look.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    /** The block by its id, in its default state. */
    public static MapCodec<BlockParticleOption> codec(ParticleType<BlockParticleOption> type) {
        // Saves only the block id and reads back its default state, losing properties; Minecraft
        // saves the whole state.
        return BuiltInRegistries.BLOCK.byNameCodec().xmap(block -> new BlockParticleOption(type, block.defaultBlockState()), option -> option.state.getBlock()).fieldOf("block_state");
    }

    public static StreamCodec<? super RegistryFriendlyByteBuf, BlockParticleOption> streamCodec(ParticleType<BlockParticleOption> type) {
        // Sent the same lossy way.
        return StreamCodec.of((buffer, option) -> buffer.writeResourceLocation(BuiltInRegistries.BLOCK.getKey(option.state.getBlock())),
                buffer -> new BlockParticleOption(type, BuiltInRegistries.BLOCK.get(buffer.readResourceLocation()).defaultBlockState()));
    }

    @Override
    public ParticleType<BlockParticleOption> getType() {
        return type;
    }
}
