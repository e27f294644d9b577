/*
 * Registers every network payload of the mod when NeoForge fires its payload-handler registration
 * event. Each message supplies a TYPE, a codec built from its write method and its buffer
 * constructor, and a static handle method. The first three are registered for server-to-client use
 * only, and the rest for both directions.
 */
package dice.ava.network;

import dice.ava.network.c2s.DataToServerMessage;
import dice.ava.network.c2s.PlaySoundMessage;
import dice.ava.network.c2s.PlayerActionMessage;
import dice.ava.network.c2s.RadioMessage;
import dice.ava.network.c2s.UpdateCommandExecutorMessage;
import dice.ava.network.common.DisplayLoadingImageMessage;
import dice.ava.network.s2c.AVAVanillaScoreboardMessage;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.network.s2c.LivingDamageMessage;
import dice.ava.network.s2c.PlaySoundToClientMessage;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class AVAPackets {
    public static void registerMessages(final RegisterPayloadHandlersEvent event) {
        // All payloads share the "ava" namespace and the version string "1.0.0", and changing the
        // version makes peers with a different string incompatible. optional() lets a connection
        // go ahead even when the other side lacks these payloads.
        final PayloadRegistrar registrar = event.registrar("ava").versioned("1.0.0").optional();

        // playToClient registers a payload that only travels from server to client and is handled
        // on the client.
        registrar.playToClient(
                DataToClientMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new DataToClientMessage(buf)),
                DataToClientMessage::handle
        );

        registrar.playToClient(
                PlaySoundToClientMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new PlaySoundToClientMessage(buf)),
                PlaySoundToClientMessage::handle
        );

        registrar.playToClient(
                AVAVanillaScoreboardMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new AVAVanillaScoreboardMessage(buf)),
                AVAVanillaScoreboardMessage::handle
        );

        // commonBidirectional lets this payload travel both ways, so handle may run on either the
        // client or the server side and has to cope with both.
        registrar.commonBidirectional(
                DataToServerMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new DataToServerMessage(buf)),
                DataToServerMessage::handle
        );

        registrar.commonBidirectional(
                PlayerActionMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new PlayerActionMessage(buf)),
                PlayerActionMessage::handle
        );

        registrar.commonBidirectional(
                PlaySoundMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new PlaySoundMessage(buf)),
                PlaySoundMessage::handle
        );

        registrar.commonBidirectional(
                RadioMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new RadioMessage(buf)),
                RadioMessage::handle
        );

        registrar.commonBidirectional(
                LivingDamageMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new LivingDamageMessage(buf)),
                LivingDamageMessage::handle
        );

        registrar.commonBidirectional(
                UpdateCommandExecutorMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new UpdateCommandExecutorMessage(buf)),
                UpdateCommandExecutorMessage::handle
        );

        registrar.commonBidirectional(
                DisplayLoadingImageMessage.TYPE,
                CustomPacketPayload.codec((val, buf) -> val.write(buf),
                        buf -> new DisplayLoadingImageMessage(buf)),
                DisplayLoadingImageMessage::handle
        );
    }

}
