// Stand-in for Minecraft 1.21.1's CustomPacketPayload: a mod's payload, known on the wire by its type's id.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamMemberEncoder;
import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /** A codec from a payload that writes itself and a reader that builds one from the buffer. */
    static <B extends FriendlyByteBuf, T extends CustomPacketPayload> StreamCodec<B, T> codec(StreamMemberEncoder<B, T> encoder, StreamDecoder<B, T> decoder) {
        return StreamCodec.ofMember(encoder, decoder);
    }

    /** The payload's id, by which both sides find its codec and handler. */
    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
