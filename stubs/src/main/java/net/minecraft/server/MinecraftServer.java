// Stand-in for Minecraft 1.21.1's MinecraftServer: one level, its players and the command dispatcher.
package net.minecraft.server;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import java.nio.file.Path;
import java.util.List;

/**
 * Holds a single overworld; the commands exist only after start.
 */
public class MinecraftServer implements CommandSource {
    private final Path worldDir;
    private final ServerLevel overworld;
    private final ServerScoreboard scoreboard = new ServerScoreboard();
    private final RecipeManager recipeManager = new RecipeManager();
    private final RegistryAccess registryAccess;
    private Commands commands;

    /** registryAccess holds the registries loaded from data files. */
    public MinecraftServer(Path worldDir, RegistryAccess registryAccess) {
        this.worldDir = worldDir;
        this.registryAccess = registryAccess;
        this.overworld = new ServerLevel(this);
    }

    /** Creates the commands, which posts RegisterCommandsEvent. */
    public void start() {
        ServerLifecycleHooks.setCurrentServer(this);
        commands = new Commands();
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public Path getWorldPath() {
        return worldDir;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** The server's levels: the overworld alone. */
    public Iterable<ServerLevel> getAllLevels() {
        return List.of(overworld);
    }

    public ServerScoreboard getScoreboard() {
        return scoreboard;
    }

    public Commands getCommands() {
        return commands;
    }

    /** Ticks the level, then posts NeoForge's ServerTickEvent.Post. */
    public void tick() {
        overworld.tick();
        // Only the Post event is posted; NeoForge also posts ServerTickEvent.Pre before the tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Prints to standard output, where Minecraft logs the text through its logger.
        System.out.println("[Server] " + message.getString());
    }
}
