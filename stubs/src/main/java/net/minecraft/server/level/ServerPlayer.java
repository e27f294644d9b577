// Stand-in for Minecraft 1.21.1's ServerPlayer: a player on the server, whose received messages the host reads.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

public class ServerPlayer extends Player implements CommandSource {
    public final MinecraftServer server;
    private final int permissionLevel;
    /** What this player's client has been sent to show, in order; the host reads and clears it. */
    public final List<Component> receivedMessages = new ArrayList<>();
    private int containerCounter;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
        super(level, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level;
    }

    /** Plays the sound to this player alone, at this player: the client plays it if it is this player's. */
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.player != null && client.player.getId() == getId())
            client.getSoundManager().play(sound, volume, pitch);
    }

    /** The player's tick, as the level ticks it, between NeoForge's player tick events: then every stack of its inventory ticks, and a menu it may no longer use closes. */
    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        getInventory().tick();
        if (containerMenu != null && !containerMenu.stillValid(this))
            closeContainer();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    /** Makes the provider's menu the open one, under the next container id, and this player's client opens it; null or no menu opens none. */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null)
            return OptionalInt.empty();
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        Minecraft client = Minecraft.getInstance();
        if (containerMenu != null && client != null && client.player != null && client.player.getId() == getId())
            MenuScreens.create(containerMenu.getType(), client, containerCounter, provider.getDisplayName());
        return containerMenu == null ? OptionalInt.empty() : OptionalInt.of(containerCounter);
    }

    @Override
    public void sendSystemMessage(Component message) {
        receivedMessages.add(message);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        sendSystemMessage(actionBar ? Component.literal("[action bar] " + message.getString()) : message);
    }

    /** Puts the player in the game mode (creative: its abilities build at once); false if it was in it. */
    public boolean setGameMode(GameType gameType) {
        if (this.gameType == gameType)
            return false;
        this.gameType = gameType;
        getAbilities().instabuild = gameType == GameType.CREATIVE;
        return true;
    }

    @Override
    public boolean isSpectator() {
        return gameType == GameType.SPECTATOR;
    }

    /** Forgets what last pushed the player; the stand-in keeps no such record. */
    public void resetCurrentImpulseContext() {
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), serverLevel(), permissionLevel, this, server);
    }
}
