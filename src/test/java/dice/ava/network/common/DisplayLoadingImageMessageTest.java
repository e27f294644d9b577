/*
 * Sends a loading image notice to the client and checks the image the client shows: accepted
 * normally, kept unchanged once the client rejects the server's images.
 */
package dice.ava.network.common;

import dice.ava.config.AVAClientConfig;
import dice.ava.game.loading_screen.LoadingImagesClientManager;

import java.nio.file.Path;

import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DisplayLoadingImageMessageTest {
    @TempDir
    static Path dir;

    @Test
    void clientShowsTheServersImageUnlessItRejectsThem() {
        StandInLauncher game = StandInLauncher.start(dir);
        PacketDistributor.sendToPlayer(game.player, new DisplayLoadingImageMessage("desert"));
        // One tick delivers the notice to the client.
        game.tick();
        assertEquals("desert", LoadingImagesClientManager.INSTANCE.getCurrent());

        AVAClientConfig.REJECT_SERVER_DISPLAY_IMAGE.set(true);
        PacketDistributor.sendToPlayer(game.player, new DisplayLoadingImageMessage("snow"));
        game.tick();
        assertEquals("desert", LoadingImagesClientManager.INSTANCE.getCurrent());
        // Reset so the rejection does not carry on for later tests.
        AVAClientConfig.REJECT_SERVER_DISPLAY_IMAGE.set(false);
    }
}
