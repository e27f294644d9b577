// Stand-in for NeoForge 21.1's ServerLifecycleHooks: the running server, set by the host when it starts.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

import javax.annotation.Nullable;

public class ServerLifecycleHooks {
    @Nullable
    private static MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    public static void setCurrentServer(@Nullable MinecraftServer server) {
        currentServer = server;
    }
}
