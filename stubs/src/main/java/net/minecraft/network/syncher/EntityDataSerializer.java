// Stand-in for Minecraft 1.21.1's EntityDataSerializer: the kind of a synced value; the stand-in's client shares the server's entities, so nothing is encoded.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
