// Stand-in for NeoForge 21.1's NetworkRegistry: the registered payloads, their delivery within this one process, and the work their handlers queued.
package net.neoforged.neoforge.network.registration;

import com.mojang.logging.LogUtils;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;

public final class NetworkRegistry {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Map<ResourceLocation, Payload<?>> PAYLOADS = new HashMap<>();
    /** By the flow that brought the payload: CLIENTBOUND work runs on the client, SERVERBOUND work on the server. */
    private static final Map<PacketFlow, Queue<Runnable>> WORK = new EnumMap<>(Map.of(
            PacketFlow.CLIENTBOUND, new ArrayDeque<>(), PacketFlow.SERVERBOUND, new ArrayDeque<>()));

    private NetworkRegistry() {
    }

    static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                         IPayloadHandler<T> handler, Set<PacketFlow> flows) {
        if (PAYLOADS.putIfAbsent(type.id(), new Payload<>(type.id(), codec, handler, flows)) != null)
            throw new IllegalStateException("Payload " + type.id() + " is already registered");
    }

    /**
     * Sends the payload the flow's way to each receiver: writes it with its codec, reads it back and
     * runs its handler with the receiver as the context's player. Throws, even with no receiver, for a
     * payload not registered for that flow; and throws when reading leaves bytes unread.
     */
    public static void send(CustomPacketPayload payload, PacketFlow flow, List<? extends Player> receivers) {
        Payload<?> registered = PAYLOADS.get(payload.type().id());
        if (registered == null)
            throw new IllegalStateException("Payload " + payload.type().id() + " was never registered");
        if (!registered.flows.contains(flow))
            throw new IllegalStateException("Payload " + payload.type().id() + " may not be sent " + flow);
        for (Player receiver : receivers)
            registered.deliver(payload, new Context(receiver, flow));
    }

    /** Runs, oldest first, the work queued by handlers of payloads that came this flow's way, and any they queue meanwhile. */
    public static void runQueuedWork(PacketFlow flow) {
        Queue<Runnable> queue = WORK.get(flow);
        for (Runnable task; (task = queue.poll()) != null; )
            task.run();
    }

    private record Payload<T extends CustomPacketPayload>(ResourceLocation id, StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                                                          IPayloadHandler<T> handler, Set<PacketFlow> flows) {
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, IPayloadContext context) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(buffer, (T) payload);
            T received = codec.decode(buffer);
            if (buffer.isReadable())
                throw new IllegalStateException("Payload " + id + " left " + buffer.readableBytes() + " bytes unread");
            handler.handle(received, context);
        }
    }

    private record Context(Player player, PacketFlow flow) implements IPayloadContext {
        /** A task that throws completes the future with the error, which is logged. */
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            WORK.get(flow).add(() -> {
                try {
                    task.run();
                    done.complete(null);
                } catch (RuntimeException e) {
                    LOGGER.error("Queued work of a {} payload failed", flow, e);
                    done.completeExceptionally(e);
                }
            });
            return done;
        }
    }
}
