package dice.ava.network.c2s;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Registered by AVAPackets, but nothing else in the mod names a command executor, so nothing sends
 * this payload and it carries nothing: it has only the members AVAPackets calls (TYPE, the buffer
 * constructor, write and handle), besides the type() every payload has.
 */
public class UpdateCommandExecutorMessage implements CustomPacketPayload {
    public static final Type<UpdateCommandExecutorMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ava", "update_command_executor"));

    public UpdateCommandExecutorMessage(FriendlyByteBuf buffer) {
    }

    public void write(FriendlyByteBuf buffer) {
    }

    public static void handle(UpdateCommandExecutorMessage message, IPayloadContext ctx) {
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
