// Stand-in for Minecraft 1.21.1's SpawnGroupData: what mobs spawned together share.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
