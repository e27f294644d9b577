/*
 * Carries one radio call from client to server as a single byte, the call's enum ordinal. The
 * server checks the byte against the enum. Then, on the main thread, it plays the sound the call
 * picks for the speaker to the speaker and to same-side players in the speaker's own level.
 * Players in other levels hear nothing.
 */
package dice.ava.network.c2s;

import dice.ava.game.team.TeamSide;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The radio call the client chose. The server plays it in the speaker's voice to the speaker and to
 * every player on the speaker's side.
 */
public class RadioMessage implements CustomPacketPayload {
    public static final Type<RadioMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ava", "radio"));

    private final dice.ava.game.radio.RadioMessage message;

    private RadioMessage(dice.ava.game.radio.RadioMessage message) {
        this.message = message;
    }

    public RadioMessage(FriendlyByteBuf buffer) {
        // readByte is signed, so the index lies in -128 to 127. Any value outside the enum's
        // ordinals, such as 5 when there are five calls, throws rather than indexing.
        int index = buffer.readByte();
        if (index < 0 || index >= dice.ava.game.radio.RadioMessage.values().length)
            throw new IllegalArgumentException("Invalid radio message: " + index);
        this.message = dice.ava.game.radio.RadioMessage.values()[index];
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeByte(message.ordinal());
    }

    /**
     * From the client: the local player makes the call.
     */
    public static void send(dice.ava.game.radio.RadioMessage message) {
        PacketDistributor.sendToServer(new RadioMessage(message));
    }

    public static void handle(RadioMessage message, IPayloadContext ctx) {
        // Only serverbound copies act. The work is queued to the main thread because it walks the
        // level's players.
        if (ctx.flow().isServerbound())
            ctx.enqueueWork(() -> {
                ServerPlayer speaker = (ServerPlayer) ctx.player();
                // The speaker is matched by identity, so it hears its own call whatever the side
                // check returns.
                for (ServerPlayer player : speaker.serverLevel().players())
                    if (player == speaker || TeamSide.isSameSide(speaker, player))
                        player.playNotifySound(message.message.getSound(speaker), SoundSource.PLAYERS, 1.0F, 1.0F);
            });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
