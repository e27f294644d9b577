// Stand-in for Minecraft 1.21.1's LocalPlayer: the client's own player, known by the server player's name, UUID and entity id.
package net.minecraft.client.player;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;
    public final ClientPacketListener connection;
    public final ClientLevel clientLevel;
    /** The movement the player's keys ask for, read each tick. */
    public final Input input = new Input();

    private final StatsCounter stats;
    private final ClientRecipeBook recipeBook;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection) {
        this(minecraft, level, connection, new StatsCounter(), new ClientRecipeBook(), false, false);
    }

    /** As the game's, which starts the player sneaking or sprinting as given; the stand-in's start standing. */
    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, StatsCounter stats, ClientRecipeBook recipeBook,
                       boolean wasShiftKeyDown, boolean wasSprinting) {
        super(level, connection.serverPlayer().getScoreboardName());
        this.minecraft = minecraft;
        this.connection = connection;
        this.clientLevel = level;
        this.stats = stats;
        this.recipeBook = recipeBook;
        this.uuid = connection.serverPlayer().getUUID();
    }

    /** The client's player crouches while its sneak key is held. */
    @Override
    public boolean isCrouching() {
        return minecraft.options.keyShift.isDown();
    }

    public StatsCounter getStats() {
        return stats;
    }

    public ClientRecipeBook getRecipeBook() {
        return recipeBook;
    }

    /** The server player's id, as the client knows every entity by the server's id. */
    @Override
    public int getId() {
        return connection.serverPlayer().getId();
    }

    /** Closes the menu on the server too, as the game's packet would. */
    @Override
    public void closeContainer() {
        connection.serverPlayer().closeContainer();
        super.closeContainer();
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
