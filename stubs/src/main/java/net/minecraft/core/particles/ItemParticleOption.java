// Stand-in for Minecraft 1.21.1's ItemParticleOption: a particle drawn with an item's look.
package net.minecraft.core.particles;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) {
        this.type = type;
        // Takes an empty stack without complaint; Minecraft's constructor rejects empty stacks.
        this.itemStack = itemStack.copy();
    }

    public static MapCodec<ItemParticleOption> codec(ParticleType<ItemParticleOption> type) {
        return ItemStack.CODEC.xmap(stack -> new ItemParticleOption(type, stack), option -> option.itemStack).fieldOf("item");
    }

    public static StreamCodec<? super RegistryFriendlyByteBuf, ItemParticleOption> streamCodec(ParticleType<ItemParticleOption> type) {
        return ItemStack.STREAM_CODEC.map(stack -> new ItemParticleOption(type, stack), option -> option.itemStack);
    }

    @Override
    public ParticleType<ItemParticleOption> getType() {
        return type;
    }

    public ItemStack getItem() {
        return itemStack;
    }
}
