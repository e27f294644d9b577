// Stand-in for Minecraft 1.21.1's PlayerInfo: what the client's player list knows of a player, here its latency.
package net.minecraft.client.multiplayer;

public class PlayerInfo {
    private final int latency;

    public PlayerInfo(int latency) {
        this.latency = latency;
    }

    public int getLatency() {
        return latency;
    }
}
