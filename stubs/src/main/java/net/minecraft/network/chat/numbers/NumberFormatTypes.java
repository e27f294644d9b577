// Stand-in for Minecraft 1.21.1's NumberFormatTypes: only the members this mod calls; no number format type exists here.
package net.minecraft.network.chat.numbers;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import java.util.Optional;

public class NumberFormatTypes {
    /** Whether a format follows, then the format; with no format type here, only the absent format can travel. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Optional<NumberFormat>> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buffer, format) -> {
                if (format.isPresent())
                    throw new IllegalArgumentException("No number format type is known for " + format.get());
                buffer.writeBoolean(false);
            },
            buffer -> {
                if (buffer.readBoolean())
                    throw new IllegalArgumentException("No number format type is known here");
                return Optional.empty();
            });
}
