// Stand-in for Minecraft 1.21.1's PacketFlow: the direction a packet travels.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND;

    public boolean isServerbound() {
        return this == SERVERBOUND;
    }

    public boolean isClientbound() {
        return this == CLIENTBOUND;
    }
}
