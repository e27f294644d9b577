// Stand-in for Minecraft 1.21.1's Minecraft: the client of the one player in this process, viewing the integrated server's world.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import javax.annotation.Nullable;

public class Minecraft {
    @Nullable
    private static Minecraft instance;

    @Nullable
    public LocalPlayer player;
    @Nullable
    public ClientLevel level;
    private final SoundManager soundManager = new SoundManager();

    /** The client connected as the server's player, viewing its level; it becomes the instance. */
    public Minecraft(ServerPlayer serverPlayer) {
        level = new ClientLevel(serverPlayer.serverLevel());
        player = new LocalPlayer(this, level, new ClientPacketListener(serverPlayer));
        level.addFreshEntity(player);
        followServer();
        instance = this;
    }

    /** Null until the host has started the client. */
    @Nullable
    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** One client tick: the player takes its server player's place, then the work payload handlers queued on the client runs. */
    public void tick() {
        followServer();
        NetworkRegistry.runQueuedWork(PacketFlow.CLIENTBOUND);
    }

    // The host moves the player on the integrated server; the client's player follows it there.
    private void followServer() {
        ServerPlayer source = player.connection.serverPlayer();
        player.setPos(source.position());
        player.setYRot(source.getYRot());
        player.setXRot(source.getXRot());
        player.setDeltaMovement(source.getDeltaMovement());
        player.setOnGround(source.onGround());
        player.setHealth(source.getHealth());
    }
}
