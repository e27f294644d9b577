/*
 * Asks the server to play one or more sounds at the sender, carried as registry id strings. The
 * client turns each SoundEvent into its registry key and then its string form. The server parses
 * each string back and plays the sound from the player's position. includeLocal decides whether
 * the sending player also hears it.
 */
package dice.ava.network.c2s;

import api.dice.game.common.io.DataTypes;
import api.prongon.CommonUtil;

import dice.ava.AVA;

import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PlaySoundMessage implements CustomPacketPayload
{
    public static final Type<PlaySoundMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ava", "play_sound"));

    private final String[] sounds;
    private final boolean includeLocal;

    /**
     * With includeLocal false the server excludes the sender, so the client is expected to play
     * the sound itself.
     */
    public static void playToServer(boolean includeLocal, SoundEvent... sounds)
    {
        PacketDistributor.sendToServer(new PlaySoundMessage(includeLocal, CommonUtil.collect(
                        CommonUtil.collect(Arrays.stream(sounds).toList(), BuiltInRegistries.SOUND_EVENT::getKey),
                        ResourceLocation::toString)
                .toArray(new String[0])));
    }

    public PlaySoundMessage(FriendlyByteBuf buffer)
    {
        int length = DataTypes.INT.read(buffer);
        // The count is checked before the array is allocated: a negative count, or one larger than
        // the bytes left in the buffer, is rejected with an exception.
        if (length < 0 || length > buffer.readableBytes())
            throw new IllegalArgumentException("Invalid sound count: " + length);
        this.sounds = new String[length];
        for (int i = 0; i < length; i++)
            this.sounds[i] = DataTypes.STRING.read(buffer);

        this.includeLocal = DataTypes.BOOLEAN.read(buffer);
    }

    private PlaySoundMessage(boolean includeLocal, String... sounds)
    {
        this.sounds = sounds;
        this.includeLocal = includeLocal;
    }

    public void write(FriendlyByteBuf buffer)
    {
        // Writes the count, each string and then the flag, the same order the buffer constructor
        // reads.
        DataTypes.INT.write(buffer, this.sounds.length);
        for (String sound : this.sounds)
            DataTypes.STRING.write(buffer, sound);

        DataTypes.BOOLEAN.write(buffer, this.includeLocal);
    }

    public static void handle(PlaySoundMessage message, IPayloadContext ctx)
    {
        ctx.enqueueWork(() -> {
            try
            {
                Player player = ctx.player();
                for (String sound : message.sounds)
                    player.level().playSound(message.includeLocal ? null : player,
                            player,
                            BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.tryParse(sound)),
                            player.getSoundSource(),
                            1.0F, 1.0F);
            }
            catch (Exception e)
            {
                AVA.LOGGER.error("Sound does not exist, this should not happen!");
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }
}
