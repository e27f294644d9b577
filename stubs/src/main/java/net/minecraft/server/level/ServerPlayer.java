// Stand-in for Minecraft 1.21.1's ServerPlayer: a player on the server, whose received messages the host reads.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayList;
import java.util.List;

public class ServerPlayer extends Player implements CommandSource {
    public final MinecraftServer server;
    private final int permissionLevel;
    /** What this player's client has been sent to show, in order; the host reads and clears it. */
    public final List<Component> receivedMessages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
        super(level, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level;
    }

    @Override
    public void sendSystemMessage(Component message) {
        receivedMessages.add(message);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        sendSystemMessage(actionBar ? Component.literal("[action bar] " + message.getString()) : message);
    }

    /** Forgets what last pushed the player; the stand-in keeps no such record. */
    public void resetCurrentImpulseContext() {
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), serverLevel(), permissionLevel, this, server);
    }
}
