/*
 * Checks radio calls from key to sound: a Z or X press on the client window gives that call's
 * sound, with "nrf" in its name for the player's team. A call handled straight away for a second
 * server player is heard only while that speaker is on the same team as the test player. The two
 * teams are made once, and the test player joins nrf.
 */
package dice.ava.network.c2s;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The radio keys: the call goes to the server, which plays it in the speaker's voice to its side.
 * The player is in team "nrf".
 */
class RadioMessageTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        game.command("/team add nrf");
        game.command("/team add eu");
        game.command("/team join nrf");
    }

    /**
     * Sounds are drained first, so only this press's sounds are returned; the key is down for one
     * tick and up for the next.
     */
    private static List<String> press(int key) {
        game.takeSounds();
        game.minecraft.getWindow().setKey(key, true);
        game.tick();
        game.minecraft.getWindow().setKey(key, false);
        game.tick();
        return game.takeSounds();
    }

    /** The call of X1 by the speaker, as the server handles it. */
    private static List<String> callBy(ServerPlayer speaker) {
        // The payload holds just the call's ordinal as one byte, and the context runs the handler
        // at once for the given speaker.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.writeByte(dice.ava.game.radio.RadioMessage.X1.ordinal());
        RadioMessage.handle(new RadioMessage(buffer), new IPayloadContext() {
            public Player player() {
                return speaker;
            }

            public PacketFlow flow() {
                return PacketFlow.SERVERBOUND;
            }

            public CompletableFuture<Void> enqueueWork(Runnable task) {
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
        return game.takeSounds();
    }

    @Test
    void radioKeysMakeTheirCallsHeardByTheSpeakersSide() {
        assertEquals(List.of("ava:radio_z1_nrf"), press(GLFW.GLFW_KEY_Z));
        assertEquals(List.of("ava:radio_x1_nrf"), press(GLFW.GLFW_KEY_X));

        ServerPlayer other = new ServerPlayer(game.server, game.server.overworld(), "Other", 0);
        game.server.overworld().addFreshEntity(other);
        game.command("/team join eu Other");
        // On team eu the other player's call reaches no one on the test player's side, so no sound
        // is heard.
        assertEquals(List.of(), callBy(other));
        game.command("/team join nrf Other");
        assertEquals(List.of("ava:radio_x1_nrf"), callBy(other));
        // Discarded so the extra player does not stay in the shared world.
        other.discard();
    }
}
