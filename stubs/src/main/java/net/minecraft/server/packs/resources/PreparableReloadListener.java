// Stand-in for Minecraft 1.21.1's PreparableReloadListener: something a resource reload reloads.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
}
