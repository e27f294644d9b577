// Stand-in for Minecraft 1.21.1's ResourceManager: the resources of one pack type.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
