// Stand-in for NeoForge 21.1's IPayloadContext: the side a payload reached, as its handler sees it.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

import java.util.concurrent.CompletableFuture;

public interface IPayloadContext {
    /** The receiving side's player: the client's LocalPlayer for a client-bound payload, the sender's ServerPlayer for a server-bound one. */
    Player player();

    PacketFlow flow();

    /** Runs the task on the receiving side's main thread at its next tick; the future completes when it has run. */
    CompletableFuture<Void> enqueueWork(Runnable task);
}
