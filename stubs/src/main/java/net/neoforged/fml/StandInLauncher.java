// Stand-in for the game's launcher: plays the game's part for one player on one world; its main is the example host.
package net.neoforged.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerRespawnPositionEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Stream;

import org.lwjgl.glfw.GLFW;

public final class StandInLauncher {
    /** The mod's start class, as the game would find it by its @Mod annotation. */
    public static final String MOD_CLASS = "dice.ava.AVA";

    public final Path gameDir;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container;
    public final MinecraftServer server;
    public final ServerPlayer player;
    /** The player's client, viewing the server's world. */
    public final Minecraft minecraft;

    private StandInLauncher(Path gameDir) throws ReflectiveOperationException {
        this.gameDir = gameDir;
        container = constructMod(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        loadConfigs(ModConfig.Type.CLIENT, gameDir.resolve("config"));
        loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));

        for (Registry<?> registry : BuiltInRegistries.REGISTRIES)
            TagLoader.load(registry, readData("tags/" + PackOutput.registryDirectory(registry.key())));
        // The registries of the data files (the damage types), each entry read by its codec, and their tags.
        Registry<DamageType> damageTypes = new Registry<>(Registries.DAMAGE_TYPE, null);
        readData(PackOutput.registryDirectory(Registries.DAMAGE_TYPE)).forEach((id, json) -> Registry.register(damageTypes, id, DamageType.DIRECT_CODEC.parse(JsonOps.INSTANCE, json).getOrThrow()));
        TagLoader.load(damageTypes, readData("tags/" + PackOutput.registryDirectory(Registries.DAMAGE_TYPE)));
        server = new MinecraftServer(gameDir.resolve("world"), new RegistryAccess.ImmutableRegistryAccess(List.of(damageTypes)));
        server.getRecipeManager().load(readData("recipe"));
        loadConfigs(ModConfig.Type.SERVER, server.getWorldPath().resolve("serverconfig"));
        server.start();
        player = new ServerPlayer(server, server.overworld(), "Dev", 4);
        server.overworld().addFreshEntity(player);
        minecraft = new Minecraft(player, gameDir.toFile());
        modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        modBus.post(new RegisterParticleProvidersEvent(minecraft.particleEngine));
        modBus.post(new RegisterColorHandlersEvent.Block(minecraft.getBlockColors()));
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new RegisterGuiLayersEvent(minecraft.gui.getLayers()));
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterClientReloadListenersEvent(minecraft.getResourceManager()));
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runEnqueuedWork();
        // The client loads its resources: the models, then the reload listeners.
        reload();
        // Logged in, the client receives the server's recipes.
        NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(RecipeMap.create(server.getRecipeManager().getRecipes())));
    }

    /** Constructs the mod on the mod bus, registers the game's content and posts the registry events (the data run starts the mod the same way). */
    static ModContainer constructMod(IEventBus modBus) throws ReflectiveOperationException {
        Class<?> modClass = Class.forName(MOD_CLASS);
        ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value(), modBus);
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        bootstrap();
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES)
            modBus.post(new RegisterEvent(registry));
        return container;
    }

    /** Every data/<namespace>/<directory>/<path>.json in the class folders on the class path, parsed, by namespace:path; the first one found wins. */
    static Map<ResourceLocation, JsonElement> readData(String directory) {
        Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(StandInLauncher.class.getClassLoader().getResources("data"))) {
                if (!url.getProtocol().equals("file"))
                    continue;
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path namespace : namespaces.toList()) {
                        Path root = namespace.resolve(directory);
                        if (!Files.isDirectory(root))
                            continue;
                        try (Stream<Path> walk = Files.walk(root)) {
                            for (Path file : walk.filter(file -> file.toString().endsWith(".json")).sorted().toList()) {
                                String path = root.relativize(file).toString().replace(File.separatorChar, '/');
                                files.putIfAbsent(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(), path.substring(0, path.length() - ".json".length())),
                                        JsonParser.parseString(Files.readString(file)));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the data on the class path", e);
        }
        return files;
    }

    /** Registers the game's own content before the mods fill the registries. */
    private static void bootstrap() throws ClassNotFoundException {
        for (Class<?> vanilla : List.of(Fluids.class, Blocks.class, DataComponents.class, EntityType.class, Items.class, NeoForgeRegistries.class, RecipeType.class, RecipeSerializer.class))
            Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
    }

    /** Starts the mod, its configs, the world and the player in the given game folder. */
    public static StandInLauncher start(Path gameDir) {
        try {
            return new StandInLauncher(gameDir);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + MOD_CLASS, e);
        }
    }

    private void loadConfigs(ModConfig.Type type, Path folder) {
        for (ModConfig config : container.getConfigs())
            if (config.getType() == type)
                config.load(folder);
    }

    /** Runs a chat command as the player and returns its result (0 when it failed). */
    public int command(String line) {
        return server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    /**
     * The death screen's respawn button: a dead player comes back at full health where the handlers
     * of PlayerRespawnPositionEvent send it (the world's origin, where it first stood, by default),
     * then PlayerRespawnEvent is posted. The stand-in keeps the same player.
     */
    public void respawn() {
        if (player.isAlive())
            return;
        DimensionTransition transition = NeoForge.EVENT_BUS.post(new PlayerRespawnPositionEvent(player,
                new DimensionTransition(server.overworld(), Vec3.ZERO, Vec3.ZERO, 0, 0, DimensionTransition.DO_NOTHING), false)).getDimensionTransition();
        player.setHealth(player.getMaxHealth());
        player.changeDimension(transition);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
    }

    /** One game tick: the server's queued payload work and tick, then the client's tick and its queued payload work. */
    public void tick() {
        NetworkRegistry.runQueuedWork(PacketFlow.SERVERBOUND);
        server.tick();
        minecraft.tick();
    }

    /** That many game ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            tick();
    }

    /** The text of every message the player received since the last call. */
    public List<String> takeMessages() {
        List<String> messages = new ArrayList<>();
        for (Component message : player.receivedMessages)
            messages.add(message.getString());
        player.receivedMessages.clear();
        return messages;
    }

    /** The id of every sound the client played since the last call. */
    public List<String> takeSounds() {
        List<String> sounds = new ArrayList<>();
        for (SoundManager.Played played : minecraft.getSoundManager().played())
            sounds.add(played.sound().toString());
        minecraft.getSoundManager().played().clear();
        return sounds;
    }

    /**
     * Runs one line of the example host: a line that starts with / as the player's chat command,
     * {@code respawn} as the death screen's button, {@code reload} as the game's resource reload (F3+T), and in place of the player's keyboard and mouse
     * {@code key <GLFW key name> [ticks]} and {@code mouse <left|right|middle> [ticks]}, which hold
     * the key or button in the window for that many ticks (1 if not given), and {@code wait <ticks>},
     * which lets the game run; {@code cursor <x> <y>} moves the mouse to GUI coordinates and
     * {@code screen} prints {@link #describeScreen} and {@code hud} {@link #describeHud}. Each tick of the game is one run of
     * {@code tick}, which the example host paces at 20 a second.
     *
     * @throws IllegalArgumentException when the line is none of these
     */
    public void input(String line, Runnable tick) {
        line = line.strip();
        String[] words = line.split("\\s+");
        boolean key = words[0].equals("key");
        if (line.startsWith("/"))
            command(line);
        else if (line.equals("respawn"))
            respawn();
        else if (line.equals("reload"))
            reload();
        else if ((key || words[0].equals("mouse")) && (words.length == 2 || words.length == 3)) {
            int code = glfwCode((key ? "GLFW_KEY_" : "GLFW_MOUSE_BUTTON_") + words[1].toUpperCase(Locale.ROOT), line);
            int ticks = words.length == 3 ? ticks(words[2]) : 1;
            set(key, code, true);
            for (int i = 0; i < ticks; i++)
                tick.run();
            set(key, code, false);
        } else if (words[0].equals("wait") && words.length == 2)
            for (int i = ticks(words[1]); i > 0; i--)
                tick.run();
        else if (line.equals("screen"))
            System.out.println(describeScreen());
        else if (line.equals("hud"))
            System.out.println(describeHud());
        else if (line.equals("level"))
            System.out.println(describeLevel());
        else if (words[0].equals("cursor") && words.length == 3)
            minecraft.getWindow().setCursor(number(words[1]), number(words[2]));
        else if (!line.isEmpty())
            throw new IllegalArgumentException("Only commands (start the line with /), respawn, reload, key <name> [ticks], mouse <left|right|middle> [ticks], wait <ticks>, screen, hud, level and cursor <x> <y> run here");
    }

    private static int glfwCode(String constant, String line) {
        try {
            return GLFW.class.getField(constant).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No such key or button: " + line);
        }
    }

    private static double number(String word) {
        try {
            return Double.parseDouble(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number: " + word);
        }
    }

    /**
     * What the window shows of the open screen: its class, each text and item it drew in its last
     * frame with x y, and each visible widget's message, x y, size and whether it is active.
     */
    public String describeScreen() {
        Screen screen = minecraft.screen;
        if (screen == null)
            return "no screen";
        StringBuilder out = new StringBuilder("screen " + screen.getClass().getName());
        GuiGraphics frame = minecraft.getScreenFrame();
        if (frame != null)
            for (GuiGraphics.Drawn drawn : frame.drawn())
                if (!(drawn instanceof GuiGraphics.Texture))
                    out.append('\n').append(drawn);
        for (GuiEventListener child : screen.children())
            if (child instanceof AbstractWidget widget && widget.visible)
                out.append("\nwidget \"").append(widget.getMessage().getString()).append("\" ").append(widget.getX()).append(' ').append(widget.getY()).append(' ')
                        .append(widget.getWidth()).append('x').append(widget.getHeight()).append(widget.active ? " active" : " inactive");
        return out.toString();
    }

    /**
     * What the HUD drew in its last frame, by layer in drawing order: a line {@code layer <name>}
     * for each layer that drew something, then each text, item and texture it drew with x y.
     */
    public String describeHud() {
        StringBuilder out = new StringBuilder();
        minecraft.gui.getLastFrame().forEach((layer, drawn) -> {
            if (!drawn.isEmpty())
                out.append(out.isEmpty() ? "" : "\n").append("layer ").append(layer);
            drawn.forEach(entry -> out.append('\n').append(entry));
        });
        return out.isEmpty() ? "the HUD drew nothing" : out.toString();
    }

    /**
     * What the level's stages drew in the last frame, a line each: the texture or render type, the
     * number of vertices and the first one's position in the world, and the fog colour.
     */
    public String describeLevel() {
        StringBuilder out = new StringBuilder();
        minecraft.gameRenderer.getLevelFrame().forEach(drawn -> out.append(drawn).append('\n'));
        float[] fog = minecraft.gameRenderer.getFogColour();
        return out.append(String.format(Locale.ROOT, "fog %.3f %.3f %.3f", fog[0], fog[1], fog[2])).toString();
    }

    /** The client's resource reload, as the game's (F3+T): the models are loaded again, then each reload listener runs. */
    public void reload() {
        minecraft.getModelManager().reload(modBus);
        minecraft.getResourceManager().reload();
    }

    /** The player's client leaves the world, as the game's does when it stops. */
    public void stop() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
    }

    private static int ticks(String word) {
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Not a number of ticks: " + word);
        }
    }

    // The window's key or mouse button, by its GLFW number.
    private void set(boolean key, int code, boolean down) {
        if (key)
            minecraft.getWindow().setKey(code, down);
        else
            minecraft.getWindow().setMouseButton(code, down);
    }

    /**
     * The example host: reads console lines, runs each as {@link #input} does, prints what the
     * player receives and the sounds its client plays, ticks 20 times a second (also while a key
     * or button is held or the host waits), and stops on /stop or at the end of input. The game
     * folder is the first argument, or run/.
     */
    public static void main(String[] args) throws InterruptedException {
        StandInLauncher game = start(Path.of(args.length > 0 ? args[0] : "run"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; )
                    lines.add(line);
            } catch (IOException ignored) {
            }
            lines.add("/stop");
        }, "console");
        reader.setDaemon(true);
        reader.start();
        System.out.println("Started in " + game.gameDir.toAbsolutePath() + "; type /ava ... commands, key, mouse or wait lines, /stop to quit.");
        long[] next = {System.nanoTime()};
        Runnable print = () -> {
            game.takeMessages().forEach(System.out::println);
            game.takeSounds().forEach(sound -> System.out.println("[sound] " + sound));
        };
        // One tick at its time, then what the player received.
        Runnable tick = () -> {
            for (long wait; (wait = next[0] - System.nanoTime()) > 0; )
                LockSupport.parkNanos(wait);
            game.tick();
            next[0] += 50_000_000L;
            print.run();
        };
        while (true) {
            String line = lines.poll(Math.max(0, next[0] - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line != null) {
                if (line.strip().equals("/stop"))
                    break;
                try {
                    game.input(line, tick);
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                }
            }
            if (System.nanoTime() - next[0] >= 0)
                tick.run();
            print.run();
        }
        game.stop();
        System.out.println("Stopped.");
    }
}
