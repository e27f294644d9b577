/*
 * Carries a loading image name from server to client as one UTF string. The client hands it to
 * LoadingImagesClientManager on its main thread, unless its config rejects server images.
 */
package dice.ava.network.common;

import dice.ava.config.AVAClientConfig;
import dice.ava.game.loading_screen.LoadingImagesClientManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The server asks the client to show the loading image of that name. A client that rejects the
 * server's images (REJECT_SERVER_DISPLAY_IMAGE) keeps its own.
 */
public class DisplayLoadingImageMessage implements CustomPacketPayload {
    public static final Type<DisplayLoadingImageMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ava", "display_loading_image"));

    private final String image;

    public DisplayLoadingImageMessage(String image) {
        this.image = image;
    }

    public DisplayLoadingImageMessage(FriendlyByteBuf buffer) {
        // readUtf without a limit uses the library's default maximum string length.
        this(buffer.readUtf());
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeUtf(image);
    }

    public static void handle(DisplayLoadingImageMessage message, IPayloadContext ctx) {
        // Only clientbound copies act. The config is read when the queued work runs, so changing
        // it only affects messages handled afterwards.
        if (ctx.flow().isClientbound())
            ctx.enqueueWork(() -> {
                if (!AVAClientConfig.REJECT_SERVER_DISPLAY_IMAGE.get())
                    LoadingImagesClientManager.INSTANCE.display(message.image);
            });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
