package dice.ava.network.s2c;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-bound sound built for one player: that player's client plays it at its own player, so it
 * is heard the same wherever the player stands. The sound travels by its registry id.
 */
public class PlaySoundToClientMessage implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PlaySoundToClientMessage> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ava", "play_sound_to_client"));

    private final ResourceLocation sound;
    private final int playerID;
    private final float volume;
    private final float pitch;

    public PlaySoundToClientMessage(SoundEvent sound, ServerPlayer player, float volume, float pitch) {
        this.sound = BuiltInRegistries.SOUND_EVENT.getKey(sound);
        if (this.sound == null)
            throw new IllegalArgumentException("Sound " + sound + " is not registered");
        this.playerID = player.getId();
        this.volume = volume;
        this.pitch = pitch;
    }

    public PlaySoundToClientMessage(RegistryFriendlyByteBuf buffer) {
        // Wire order is sound id, player id, volume, pitch, and it must match write().
        this.sound = buffer.readResourceLocation();
        this.playerID = buffer.readVarInt();
        this.volume = buffer.readFloat();
        this.pitch = buffer.readFloat();
    }

    public void write(RegistryFriendlyByteBuf buffer) {
        buffer.writeResourceLocation(this.sound);
        buffer.writeVarInt(this.playerID);
        buffer.writeFloat(this.volume);
        buffer.writeFloat(this.pitch);
    }

    public static void handle(final PlaySoundToClientMessage message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            LocalPlayer player = Minecraft.getInstance().player;
            // A message built for another player is not played by this client.
            if (player == null || player.getId() != message.playerID) return;
            BuiltInRegistries.SOUND_EVENT.getOptional(message.sound)
                .ifPresent(sound -> player.playSound(sound, message.volume, message.pitch));
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
