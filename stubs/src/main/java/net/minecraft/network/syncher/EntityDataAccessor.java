// Stand-in for Minecraft 1.21.1's EntityDataAccessor: the key of one value of an entity's synced data.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
