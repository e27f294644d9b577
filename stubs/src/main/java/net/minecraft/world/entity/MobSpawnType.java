// Stand-in for Minecraft 1.21.1's MobSpawnType: why a mob came into the world.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, COMMAND, EVENT, SPAWN_EGG
}
