// Stand-in for Minecraft 1.21.1's ServerLevel: the server's one world.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        super.players().forEach(player -> players.add((ServerPlayer) player));
        return players;
    }

    @Override
    public ServerScoreboard getScoreboard() {
        return server.getScoreboard();
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    @Override
    public boolean isClientSide() {
        return false;
    }
}
