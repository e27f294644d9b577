// Stand-in for Minecraft 1.21.1's LocalPlayer: the client's own player, known by the server player's name, UUID and entity id.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;
    public final ClientPacketListener connection;
    /** The movement the player's keys ask for, read each tick. */
    public final Input input = new Input();

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection) {
        super(level, connection.serverPlayer().getScoreboardName());
        this.minecraft = minecraft;
        this.connection = connection;
        this.uuid = connection.serverPlayer().getUUID();
    }

    /** The server player's id, as the client knows every entity by the server's id. */
    @Override
    public int getId() {
        return connection.serverPlayer().getId();
    }

    /** Plays the sound at this player, on this client only. */
    @Override
    public void playSound(SoundEvent sound, float volume, float pitch) {
        minecraft.getSoundManager().play(sound, volume, pitch);
    }

    /** Shown on this client's screen, which is where the host reads the server player's messages too. */
    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        connection.serverPlayer().displayClientMessage(message, actionBar);
    }

    /** A message the client gives itself goes to its chat, as above. */
    @Override
    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }
}
