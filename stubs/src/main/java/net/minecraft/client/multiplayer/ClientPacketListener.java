// Stand-in for Minecraft 1.21.1's ClientPacketListener: the client's end of its connection, whose other end is the integrated server's player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** The player the server keeps for this connection; payloads to the server arrive as it. */
    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }
}
