// Stand-in for Minecraft 1.21.1's ComponentSerialization: only the members this mod calls.
package net.minecraft.network.chat;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class ComponentSerialization {
    private static final byte LITERAL = 0;
    private static final byte TRANSLATABLE = 1;

    /**
     * A literal as 0 and its text; a translatable as 1, its key, a VarInt count and each argument: a
     * component as true and itself, anything else as false and its text.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> TRUSTED_STREAM_CODEC =
            StreamCodec.of(ComponentSerialization::write, ComponentSerialization::read);

    private static void write(FriendlyByteBuf buffer, Component component) {
        // Only MutableComponent is made here; any other component travels as its text.
        MutableComponent mutable = component instanceof MutableComponent m ? m : Component.literal(component.getString());
        if (mutable.args() == null) {
            buffer.writeByte(LITERAL);
            buffer.writeUtf(mutable.text());
            return;
        }
        buffer.writeByte(TRANSLATABLE);
        buffer.writeUtf(mutable.text());
        buffer.writeVarInt(mutable.args().length);
        for (Object arg : mutable.args()) {
            buffer.writeBoolean(arg instanceof Component);
            if (arg instanceof Component argComponent)
                write(buffer, argComponent);
            else
                buffer.writeUtf(String.valueOf(arg));
        }
    }

    private static Component read(FriendlyByteBuf buffer) {
        byte kind = buffer.readByte();
        if (kind == LITERAL)
            return Component.literal(buffer.readUtf());
        if (kind != TRANSLATABLE)
            throw new IllegalArgumentException("Unknown component kind " + kind);
        String key = buffer.readUtf();
        int count = buffer.readVarInt();
        if (count < 0 || count > buffer.readableBytes())
            throw new IllegalArgumentException("Invalid argument count " + count);
        Object[] args = new Object[count];
        for (int i = 0; i < count; i++)
            args[i] = buffer.readBoolean() ? read(buffer) : buffer.readUtf();
        return Component.translatable(key, args);
    }
}
