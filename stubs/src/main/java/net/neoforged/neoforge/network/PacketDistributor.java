// Stand-in for NeoForge 21.1's PacketDistributor: sends payloads between the integrated server and the one client in this process.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import java.util.ArrayList;
import java.util.List;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /** From the client, handled on the server with the client's server player. */
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || minecraft.player == null)
            throw new IllegalStateException("Cannot send " + payload.type().id() + " to the server: no client is connected");
        NetworkRegistry.send(payload, PacketFlow.SERVERBOUND, List.of(minecraft.player.connection.serverPlayer()));
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        sendToPlayers(List.of(player), payload);
    }

    public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload) {
        sendToPlayers(level.players(), payload);
    }

    /** Every player tracking the entity, and the entity itself if it is a player: the whole level is loaded here, so every player in it. */
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload) {
        if (!(entity.level() instanceof ServerLevel level))
            throw new IllegalArgumentException("Cannot send " + payload.type().id() + " from the client to players tracking an entity");
        List<ServerPlayer> players = new ArrayList<>(level.players());
        if (entity instanceof ServerPlayer self && !players.contains(self))
            players.add(self);
        sendToPlayers(players, payload);
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            throw new IllegalStateException("Cannot send " + payload.type().id() + " to all players: no server is running");
        sendToPlayers(server.overworld().players(), payload);
    }

    // Only a player whose client runs in this process gets the payload; to the others it goes nowhere.
    private static void sendToPlayers(List<ServerPlayer> players, CustomPacketPayload payload) {
        List<LocalPlayer> clients = new ArrayList<>();
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null && minecraft.player != null && players.contains(minecraft.player.connection.serverPlayer()))
            clients.add(minecraft.player);
        NetworkRegistry.send(payload, PacketFlow.CLIENTBOUND, clients);
    }
}
