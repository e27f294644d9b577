// Stand-in for Minecraft 1.21.1's ServerLevel: the server's one world.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.PlayLevelSoundEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public class ServerLevel extends Level implements WorldGenLevel {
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
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    /** Sends the particles to the players in the level; the stand-in's clients draw none. Returns how many players they went to. */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return players().size();
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    /** The entity of that UUID in the level, or null. */
    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities())
            if (entity.getUUID().equals(uuid))
                return entity;
        return null;
    }

    /**
     * Sends the sound to the players within 16 blocks (more for a louder sound) but except: the
     * client of the stand-in's player plays it.
     */
    @Override
    public void playSound(@Nullable Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        if (NeoForge.EVENT_BUS.post(new PlayLevelSoundEvent(this, sound)).isCanceled())
            return;
        Minecraft client = Minecraft.getInstance();
        double range = 16 * Math.max(1, volume);
        for (ServerPlayer player : players())
            if (player != except && client != null && client.player != null && client.player.getId() == player.getId() && player.position().distanceToSqr(new Vec3(x, y, z)) <= range * range)
                client.getSoundManager().play(sound.value(), volume, pitch);
    }

    /** Every entity in the level that has not been removed. */
    public Iterable<Entity> getAllEntities() {
        return getEntities(null, new AABB(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE));
    }
}
