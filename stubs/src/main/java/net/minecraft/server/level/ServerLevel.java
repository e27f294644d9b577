// Stand-in for Minecraft 1.21.1's ServerLevel: the server's one world.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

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

    /** Sends the particles to the players in the level; the stand-in's clients draw none. Returns how many players they went to. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return players().size();
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    /** Every entity in the level that has not been removed. */
    public Iterable<Entity> getAllEntities() {
        return getEntities(null, new AABB(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE));
    }
}
