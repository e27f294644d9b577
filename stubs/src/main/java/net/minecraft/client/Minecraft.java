// Stand-in for Minecraft 1.21.1's Minecraft: the client of the one player in this process, viewing the integrated server's world.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    @Nullable
    private static Minecraft instance;

    @Nullable
    public LocalPlayer player;
    @Nullable
    public ClientLevel level;
    /** The entity the view is seen from: the player, unless a spectator looks through another. */
    @Nullable
    public Entity cameraEntity;
    private final SoundManager soundManager = new SoundManager();
    private final ReloadableResourceManager resourceManager = new ReloadableResourceManager();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer(modelManager);
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, entityModels);
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    @Nullable
    private ItemRenderer.Drawn heldItemFrame;
    public final Options options = new Options();
    /** The folder the game runs in. */
    public final File gameDirectory;
    public final ParticleEngine particleEngine;
    private final BlockColors blockColors = new BlockColors();
    public final Font font = new Font();
    /** The view of each frame: field of view, fog and the level's stages. */
    public final GameRenderer gameRenderer = new GameRenderer();
    /** The HUD and its layers. */
    public final Gui gui = new Gui(this);
    /** The screen shown over the game, null while the player plays. */
    @Nullable
    public Screen screen;
    private final Window window = new Window();
    /** What the open screen drew in the last frame; null before its first frame. */
    @Nullable
    private GuiGraphics screenFrame;
    private boolean windowActive = true;
    /** The server player's stacks as the server last sent them to this client, by inventory slot. */
    private final ItemStack[] sentStacks;
    private float syncedYRot = Float.NaN, syncedXRot = Float.NaN;
    private int syncedSelected = -1;

    /** The client connected as the server's player, viewing its level; it becomes the instance. */
    public Minecraft(ServerPlayer serverPlayer, File gameDirectory) {
        this.gameDirectory = gameDirectory;
        level = new ClientLevel(serverPlayer.serverLevel());
        particleEngine = new ParticleEngine(level);
        player = new LocalPlayer(this, level, new ClientPacketListener(serverPlayer));
        sentStacks = new ItemStack[player.getInventory().getContainerSize()];
        Arrays.fill(sentStacks, ItemStack.EMPTY);
        level.addFreshEntity(player);
        cameraEntity = player;
        followServer();
        // A resource reload defines the entity model layers anew, then makes the entity renderers.
        resourceManager.registerReloadListener(entityModels);
        resourceManager.registerReloadListener(entityRenderDispatcher);
        instance = this;
    }

    @Nullable
    public Entity getCameraEntity() {
        return cameraEntity;
    }

    /** How far the frame lies between two game ticks. */
    public DeltaTracker getTimer() {
        return DeltaTracker.ZERO;
    }

    /** Null until the host has started the client. */
    @Nullable
    public static Minecraft getInstance() {
        return instance;
    }

    public ReloadableResourceManager getResourceManager() {
        return resourceManager;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    /** The held item as the last frame drew it in first person (its model, pose and quads), or null with an empty hand. */
    @Nullable
    public ItemRenderer.Drawn getHeldItemFrame() {
        return heldItemFrame;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public Window getWindow() {
        return window;
    }

    /** Whether the window has the focus; the host may take it away. */
    public boolean isWindowActive() {
        return windowActive;
    }

    public void setWindowActive(boolean windowActive) {
        this.windowActive = windowActive;
    }

    /**
     * One client tick: the player takes its server player's place, the work payload handlers queued
     * on the client runs, the window's input since the last tick is handled, then ClientTickEvent.Pre,
     * the use key's clicks, the player's tick, ClientTickEvent.Post and the open screen's tick.
     */
    public void tick() {
        followServer();
        NetworkRegistry.runQueuedWork(PacketFlow.CLIENTBOUND);
        handleInput();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        // A hotbar key selects its slot, on the server too as the game's packet would; the key
        // mappings act only while no screen is open.
        for (int slot = 0; slot < options.keyHotbarSlots.length && screen == null; slot++)
            while (options.keyHotbarSlots[slot].consumeClick())
                player.getInventory().selected = player.connection.serverPlayer().getInventory().selected = slot;
        while (screen == null && options.keyUse.consumeClick())
            startUseItem();
        tickPlayer();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (screen != null)
            screen.tick();
        gameRenderer.tick(player);
        // The frame: the level's view and stages, the HUD's layers, then the open screen draws
        // itself with the mouse at the window's cursor.
        gameRenderer.renderLevel(DeltaTracker.ZERO);
        gui.render(new GuiGraphics(), DeltaTracker.ZERO);
        if (screen != null) {
            screenFrame = new GuiGraphics();
            screen.render(screenFrame, (int) window.getCursorX(), (int) window.getCursorY(), 0);
        }
        // The held item in first person: its model for the stack, posed and drawn.
        ItemStack held = player.getMainHandItem();
        heldItemFrame = null;
        if (!held.isEmpty()) {
            itemRenderer.render(held, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, new PoseStack(), renderBuffers.bufferSource(), 15728880,
                    OverlayTexture.NO_OVERLAY, itemRenderer.getModel(held, level, player, player.getId()));
            heldItemFrame = itemRenderer.getLastDrawn();
        }
    }

    /**
     * Shows the screen over the game (null closes it): the screen shown before is removed, the held
     * keys are let go and the new screen is built at the GUI's size.
     */
    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null)
            this.screen.removed();
        this.screen = screen;
        screenFrame = null;
        if (screen != null) {
            KeyMapping.releaseAll();
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** What the open screen drew in the last frame; null when no screen has drawn since it opened. */
    @Nullable
    public GuiGraphics getScreenFrame() {
        return screenFrame;
    }

    // Each press or release in the window: a mouse button goes to the mods first and, cancelled, no
    // further; the key mappings bound to it follow the rest. While a screen is open, presses and
    // releases go to it at the cursor instead, and only releases reach the key mappings.
    private void handleInput() {
        for (Window.Change change; (change = window.pollChange()) != null; ) {
            Window.Input input = change.input();
            if (input.type() == InputConstants.Type.MOUSE && NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(input.code(),
                    change.down() ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE)).isCanceled())
                continue;
            if (screen != null && input.type() == InputConstants.Type.MOUSE) {
                if (change.down())
                    screen.mouseClicked(window.getCursorX(), window.getCursorY(), input.code());
                else
                    screen.mouseReleased(window.getCursorX(), window.getCursorY(), input.code());
            } else if (screen != null && change.down())
                screen.keyPressed(input.code(), 0, 0);
            if (screen == null || !change.down())
                KeyMapping.set(input.type(), input.code(), change.down());
        }
    }

    // A use on a block within reach: the client's block, then the server's as its packet would.
    // When no block is in reach or the client's block takes no use, the item in the main hand is
    // used the same way, on the client and then on the server.
    private void startUseItem() {
        Vec3 eye = player.getEyePosition();
        BlockHitResult hit = level.clip(new ClipContext(eye, eye.add(player.getLookAngle().scale(4.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, CollisionContext.of(player)));
        ServerPlayer serverPlayer = player.connection.serverPlayer();
        // First the nearest entity looked at within 3 blocks, before the block: the server's, as the game's packet would.
        Vec3 reach = eye.add(player.getLookAngle().scale(Math.min(3, hit.getLocation().distanceTo(eye))));
        Entity target = level.getEntities(player, new AABB(eye, reach).inflate(1), entity -> entity.getBoundingBox().clip(eye, reach).isPresent())
                .stream().min(Comparator.comparingDouble(entity -> entity.position().distanceToSqr(eye))).orElse(null);
        if (target != null && target.interact(serverPlayer, InteractionHand.MAIN_HAND).consumesAction())
            return;
        if (hit.getType() == HitResult.Type.BLOCK) {
            boolean used = useItemOn(player, hit);
            useItemOn(serverPlayer, hit);
            if (used)
                return;
        }
        player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
        serverPlayer.getMainHandItem().getItem().use(serverPlayer.level(), serverPlayer, InteractionHand.MAIN_HAND);
    }

    // The use on a block on one side: UseItemOnBlockEvent before the item's part and before the
    // block's; a cancelled event ends the use there. True when the use ended.
    private static boolean useItemOn(Player player, BlockHitResult hit) {
        for (UseItemOnBlockEvent.UsePhase phase : new UseItemOnBlockEvent.UsePhase[] {UseItemOnBlockEvent.UsePhase.ITEM_BEFORE_BLOCK, UseItemOnBlockEvent.UsePhase.BLOCK})
            if (NeoForge.EVENT_BUS.post(new UseItemOnBlockEvent(player, InteractionHand.MAIN_HAND, hit, phase)).isCanceled())
                return true;
        return player.level().getBlockState(hit.getBlockPos()).useWithoutItem(player.level(), player, hit).consumesAction();
    }

    // The player's tick between NeoForge's player tick events: the movement keys (sprinting while
    // the sprint key is held and the player moves forward), then every stack of its inventory.
    private void tickPlayer() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        player.input.tick(options);
        NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(player, player.input));
        if (player.input.forwardImpulse <= 0)
            player.setSprinting(false);
        else if (options.keySprint.isDown())
            player.setSprinting(true);
        player.getInventory().tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        // The client level ticks its player as an entity, too.
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(player));
    }

    // The host moves the player on the integrated server; the client's player follows it there.
    private void followServer() {
        ServerPlayer source = player.connection.serverPlayer();
        player.setOldPosAndRot();
        player.setPos(source.position());
        // The view is the client's and the server takes it, unless the server turned its player
        // since the last tick (as /tp does): then the client takes the server's.
        if (source.getYRot() != syncedYRot || source.getXRot() != syncedXRot) {
            player.setYRot(source.getYRot());
            player.setXRot(source.getXRot());
        } else {
            source.setYRot(player.getYRot());
            source.setXRot(player.getXRot());
        }
        syncedYRot = source.getYRot();
        syncedXRot = source.getXRot();
        player.setDeltaMovement(source.getDeltaMovement());
        player.setOnGround(source.onGround());
        // The server hands on its player's attributes (max health among them) before its health.
        player.takeAttributesFrom(source);
        player.setHealth(source.getHealth());
        // The server sends each stack of its player's inventory that changed since it last sent it,
        // so the client's own changes to a stack stay until the server's stack changes.
        Inventory from = source.getInventory();
        for (int slot = 0; slot < sentStacks.length; slot++)
            if (!ItemStack.matches(from.getItem(slot), sentStacks[slot])) {
                sentStacks[slot] = from.getItem(slot).copy();
                player.getInventory().setItem(slot, from.getItem(slot).copy());
            }
        // The hotbar selection is the client's and the server takes it, unless the server changed it
        // since the last tick.
        if (from.selected != syncedSelected)
            player.getInventory().selected = from.selected;
        else
            from.selected = player.getInventory().selected;
        syncedSelected = from.selected;
        // The open menu's slots and carried stack follow the server's menu; a menu the server
        // closed closes on the client.
        AbstractContainerMenu menu = player.containerMenu, serverMenu = source.containerMenu;
        if (menu != null && (serverMenu == null || serverMenu.containerId != menu.containerId)) {
            player.containerMenu = null;
            setScreen(null);
        } else if (menu != null) {
            for (int slot = 0; slot < menu.slots.size(); slot++)
                if (!ItemStack.matches(menu.getSlot(slot).getItem(), serverMenu.getSlot(slot).getItem()))
                    menu.getSlot(slot).set(serverMenu.getSlot(slot).getItem().copy());
            menu.setCarried(serverMenu.getCarried().copy());
        }
    }
}
