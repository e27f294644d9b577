// Stand-in for Minecraft 1.21.1's ResourceManagerReloadListener: a reload listener told once the resources are reloaded.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void onResourceManagerReload(ResourceManager resourceManager);
}
