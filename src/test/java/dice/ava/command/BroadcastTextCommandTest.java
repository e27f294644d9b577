package dice.ava.command;

import dice.ava.data_attachment.AVAWorldData;
import dice.ava.network.s2c.DataToClientMessage;

import java.nio.file.Path;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BroadcastTextCommandTest {

    @TempDir
    Path dir;

    @Test
    void broadcastReachesTheClientWithItsDuration() {
        // The mod registers its payloads in AVAPackets, which comes with a later issue.
        new PayloadRegistrar().playToClient(DataToClientMessage.TYPE, CustomPacketPayload.codec(DataToClientMessage::write, DataToClientMessage::new), DataToClientMessage::handle);
        StandInLauncher game = StandInLauncher.start(dir);
        AVAWorldData data = AVAWorldData.get(game.minecraft.level);

        assertEquals(60, game.command("/ava broadcast string 60 hello there"));
        game.tick();
        assertEquals("hello there", data.broadcastText.getString());
        assertEquals(60, data.broadcastDuration);

        assertEquals(0, game.command("/ava broadcast string 19 short"));
        assertEquals(40, game.command("/ava broadcast key @a 40 ava.broadcast.times_up"));
        game.tick();
        assertEquals("ava.broadcast.times_up", data.broadcastText.getString());
        assertEquals(40, data.broadcastDuration);
    }
}
