// Stand-in for Minecraft 1.21.1's ClientPacketListener: the client's end of its connection, whose other end is the integrated server's player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

import java.util.UUID;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** The player the server keeps for this connection; payloads to the server arrive as it. */
    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    /** The player list's entry of a player in the server's level, or null; the integrated server answers at once (latency 0). */
    public PlayerInfo getPlayerInfo(UUID uuid) {
        return serverPlayer.level().players().stream().anyMatch(player -> player.getUUID().equals(uuid)) ? new PlayerInfo(0) : null;
    }
}
