/*
 * Declares the mod's key mappings and handles the client events that read them. On each client
 * tick, the editor key opens a model editor for the main-hand item, and the radio keys send radio
 * calls. The turn and movement events scale mouse sensitivity while a scoped item aims down
 * sights, record the current movement level in the public CURRENT_MOVEMENT field, and restrict or
 * freeze movement input. The mappings are static fields shared with the other input handlers,
 * which consume the preset and quick swap keys themselves. registerKeyBindings adds only the
 * main-category mappings to the registration event.
 */
package dice.ava.client.input;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.platform.InputConstants;

import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.gui.anim.AVAGeneralPerspectiveGUI;
import dice.ava.client.gui.anim.MeleeAnimatingGUI;
import dice.ava.client.gui.anim.ProjectileAnimatingGUI;
import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.config.AVAClientConfig;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.game.competitive.CompetitiveModeClient;
import dice.ava.gun.property.IScopedItem;
import dice.ava.network.c2s.RadioMessage;
import dice.ava.status.C4StatusManager;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.CalculatePlayerTurnEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

/**
 * Client game related input handler.
 */
public class AVAClientInput {

    /* There are two categories of AVA Keybindings - main, and in-game. */
    private static final String KEY_BINDING_CATEGORY_MAIN = Component.translatable("ava.keybindings.category.ava").getString();

    /**
     * Category of the competitive-game mappings declared below. QUICK_SWAP, although in the main
     * category, supplies the vanilla drop key only while its hotkey config is on and null
     * otherwise. From TAB on, each ForceKeyMapping also gets a player predicate built from the
     * competitive mode checks. PICK_UP is given no vanilla mapping supplier at all.
     */
    private static final String KEY_BINDING_CATEGORY_GAME = Component.translatable("ava.keybindings.category.ava_game").getString();
    /**
     * Install silencer key mapping
     */
    public static final KeyMapping INSTALL_SILENCER = new KeyMapping(Component.translatable("ava.keybindings.install_silencer").getString(), GLFW.GLFW_KEY_V, KEY_BINDING_CATEGORY_MAIN);
    /**
     * Radio 2 message
     */
    public static final KeyMapping RADIO_2 = new KeyMapping(Component.translatable("ava.keybindings.radio_2").getString(), GLFW.GLFW_KEY_X, KEY_BINDING_CATEGORY_MAIN);
    /**
     * Radio 1 message
     */
    public static final KeyMapping RADIO_1 = new KeyMapping(Component.translatable("ava.keybindings.radio_1").getString(), GLFW.GLFW_KEY_Z, KEY_BINDING_CATEGORY_MAIN);
    /**
     * Preset 3 selection
     */
    public static final KeyMapping PRESET_F3 = new KeyMapping(Component.translatable("ava.keybindings.preset_f3").getString(), GLFW.GLFW_KEY_F8, KEY_BINDING_CATEGORY_MAIN);
    /**
     * Preset 2 selection
     */
    public static final KeyMapping PRESET_F2 = new KeyMapping(Component.translatable("ava.keybindings.preset_f2").getString(), GLFW.GLFW_KEY_F7, KEY_BINDING_CATEGORY_MAIN);
    /**
     * Preset 1 selection
     */
    public static final KeyMapping PRESET_F1 = new KeyMapping(Component.translatable("ava.keybindings.preset_f1").getString(), GLFW.GLFW_KEY_F6, KEY_BINDING_CATEGORY_MAIN);
    /**
     * Ping key (middle mouse button)
     */
    public static final KeyMapping PING = new KeyMapping(Component.translatable("ava.keybindings.ping").getString(), KeyConflictContext.IN_GAME, InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, KEY_BINDING_CATEGORY_MAIN);
    /**
     * Night Vision Device toggle key
     */
    public static final KeyMapping NIGHT_VISION_DEVICE_SWITCH = new KeyMapping(Component.translatable("ava.keybindings.night_vision_device_switch").getString(), GLFW.GLFW_KEY_N, KEY_BINDING_CATEGORY_MAIN);

    /**
     * Manual reload key
     */
    public static final KeyMapping RELOAD = new KeyMapping(Component.translatable("ava.keybindings.reload").getString(), GLFW.GLFW_KEY_R, KEY_BINDING_CATEGORY_MAIN);
    /**
     * Opens the editor of the held item's model
     */
    public static final KeyMapping ANIMATION_EDITOR = new KeyMapping(Component.translatable("ava.keybindings.animation_editor").getString(), GLFW.GLFW_KEY_K, KEY_BINDING_CATEGORY_MAIN);
    /**
     * Quick swap key (swaps back to the previously selected slot or category)
     */
    public static final ForceKeyMapping QUICK_SWAP = new ForceKeyMapping(Component.translatable("ava.keybindings.quick_swap").getString(), GLFW.GLFW_KEY_Q, KEY_BINDING_CATEGORY_MAIN, () -> AVAClientConfig.ENABLE_QUICK_SWAP_HOTKEY.get() ? Minecraft.getInstance().options.keyDrop : null);
    /**
     * Scoreboard key (TAB)
     */
    public static final ForceKeyMapping TAB = new ForceKeyMapping(Component.translatable("ava.keybindings.tab").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_TAB, KEY_BINDING_CATEGORY_GAME, () -> Minecraft.getInstance().options.keyPlayerList, player -> AVAClientConfig.ENABLE_TAB_HOTKEY.get() && AVAServerConfig.isCompetitiveModeActivated());
    /**
     * Weapon category selection keys
     */
    public static final List<ForceKeyMapping> WEAPON_CATEGORY_KEYS = ImmutableList.of(
            new ForceKeyMapping(Component.translatable("ava.keybindings.tab.cat1").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_1, KEY_BINDING_CATEGORY_GAME, () -> Minecraft.getInstance().options.keyHotbarSlots[0], AVAServerConfig::isCompetitiveModeActivatedNotCreative),
            new ForceKeyMapping(Component.translatable("ava.keybindings.tab.cat2").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_2, KEY_BINDING_CATEGORY_GAME, () -> Minecraft.getInstance().options.keyHotbarSlots[1], AVAServerConfig::isCompetitiveModeActivatedNotCreative),
            new ForceKeyMapping(Component.translatable("ava.keybindings.tab.cat3").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_3, KEY_BINDING_CATEGORY_GAME, () -> Minecraft.getInstance().options.keyHotbarSlots[2], AVAServerConfig::isCompetitiveModeActivatedNotCreative),
            new ForceKeyMapping(Component.translatable("ava.keybindings.tab.cat4").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_4, KEY_BINDING_CATEGORY_GAME, () -> Minecraft.getInstance().options.keyHotbarSlots[3], AVAServerConfig::isCompetitiveModeActivatedNotCreative),
            new ForceKeyMapping(Component.translatable("ava.keybindings.tab.cat5").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_5, KEY_BINDING_CATEGORY_GAME, () -> Minecraft.getInstance().options.keyHotbarSlots[4], AVAServerConfig::isCompetitiveModeActivatedNotCreative)
    );
    /**
     * Primary weapon swap
     */
    public static final ForceKeyMapping SWAP_PRIMARY_WEAPON = new ForceKeyMapping(Component.translatable("ava.keybindings.tab.swap_main").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F, KEY_BINDING_CATEGORY_GAME, () -> Minecraft.getInstance().options.keySwapOffhand, AVAServerConfig::isCompetitiveModeActivatedNotCreative);
    /**
     * Interact key (E key, overrides the inventory key)
     */
    public static final ForceKeyMapping INTERACT = new ForceKeyMapping(Component.translatable("ava.keybindings.tab.interact").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_E, KEY_BINDING_CATEGORY_GAME, () -> Minecraft.getInstance().options.keyInventory, AVAServerConfig::isCompetitiveModeActivatedNotCreative);
    /**
     * Pick-up key
     */
    public static final ForceKeyMapping PICK_UP = new ForceKeyMapping(Component.translatable("ava.keybindings.tab.pickup").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, KEY_BINDING_CATEGORY_GAME, null, player -> AVAServerConfig.isCompetitiveModeActivated());
    /**
     * Parachute opening
     */
    public static final ForceKeyMapping OPEN_PARACHUTE = new ForceKeyMapping(Component.translatable("ava.keybindings.tab.parachute").getString(), InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, KEY_BINDING_CATEGORY_GAME, () -> Minecraft.getInstance().options.keyJump, player -> CompetitiveModeClient.canUseParachute(player) && AVAServerConfig.isCompetitiveModeActivatedNotCreative(player));

    /**
     * Registers the main category key mappings.
     */
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        // Only the main-category mappings are registered here, in this order. TAB, the weapon
        // category keys, primary swap, interact, pick-up and parachute use the game category and
        // are not passed to this event.
        event.register(RELOAD);
        event.register(NIGHT_VISION_DEVICE_SWITCH);
        event.register(QUICK_SWAP);
        event.register(PING);
        event.register(PRESET_F1);
        event.register(PRESET_F2);
        event.register(PRESET_F3);
        event.register(RADIO_1);
        event.register(RADIO_2);
        event.register(INSTALL_SILENCER);
        event.register(ANIMATION_EDITOR);
    }

    /**
     * The editor key opens the editor of the held item's model: the melee animation editor for a
     * melee weapon, the projectile one for a throwable, the display editor for a gun, and nothing
     * for an item without such a model.
     */
    @SubscribeEvent
    public static void openAnimationEditor(ClientTickEvent.Pre event) {
        final Minecraft minecraft = Minecraft.getInstance();
        // The player check comes first, so with no player consumeClick is never called and pending
        // clicks stay queued. With a player, every queued click is handled, so two presses in one
        // tick call setScreen twice, the second screen replacing the first.
        while (minecraft.player != null && ANIMATION_EDITOR.consumeClick()) {
            final ItemStack stack = minecraft.player.getMainHandItem();
            // Model types are checked in the order melee, projectile, gun, so an item with models
            // of several types opens the first matching editor. Only the gun editor is handed the
            // model type and the stack.
            if (AVAItemModelTypes.MELEES.getModelUnsafe(stack.getItem()) != null)
                minecraft.setScreen(new MeleeAnimatingGUI());
            else if (AVAItemModelTypes.PROJECTILE.getModelUnsafe(stack.getItem()) != null)
                minecraft.setScreen(new ProjectileAnimatingGUI());
            else if (AVAItemModelTypes.GUN.getModelUnsafe(stack.getItem()) != null)
                minecraft.setScreen(new AVAGeneralPerspectiveGUI<>(AVAItemModelTypes.GUN, stack));
        }
    }

    /**
     * The radio keys make the first call of their list: Z an order (Z1), X an answer (X1). Each
     * press is one call, unless the radio hotkeys are off.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        final Minecraft minecraft = Minecraft.getInstance();
        // Without a player, or with the radio hotkey config off, the method returns before any
        // radio click is consumed.
        if (minecraft.player == null || !AVAClientConfig.ENABLE_RADIO_HOTKEY.get())
            return;
        // Each queued click sends one call through the network RadioMessage with the game-side
        // radio constant, so three presses of RADIO_1 in one tick send Z1 three times. RADIO_1
        // clicks are handled before RADIO_2 clicks.
        while (RADIO_1.consumeClick())
            RadioMessage.send(dice.ava.game.radio.RadioMessage.Z1);
        while (RADIO_2.consumeClick())
            RadioMessage.send(dice.ava.game.radio.RadioMessage.X1);
    }

    /**
     * Maximum of current movement, halved while sneaking.
     */
    public static float CURRENT_MOVEMENT = 0.0F;

    /**
     * Scales mouse turning only while the player aims down sights with an IScopedItem in the main
     * hand. The scope type's magnification for that stack is the key into MAGNIFS_MAP, and the
     * event's sensitivity is multiplied by the mapped value. With no entry the factor is 1.0,
     * leaving sensitivity unchanged.
     */
    @SubscribeEvent
    public static void modifySensitivity(CalculatePlayerTurnEvent event) {
        final Player player = Minecraft.getInstance().player;
        if (player != null) {
            final ItemStack stack = player.getMainHandItem();
            if (stack.getItem() instanceof IScopedItem scope) {
                if (AVAPlayerData.player(player).isADS()) {
                    // The factor applies to whatever value the event already holds: a sensitivity
                    // of 0.8 with a mapped factor of 0.5 becomes 0.4.
                    event.setMouseSensitivity(event.getMouseSensitivity() * AVAClientConfig.MAGNIFS_MAP.getOrDefault(scope.getScopeType(stack).getMagnification(stack), () -> 1.0F).get().floatValue());
                }
            }
        }
    }

    /**
     * Runs on each movement input update. It first records CURRENT_MOVEMENT; then, when the
     * server's restricted movement option is on, jumping and strafing cut sprint; last, it freezes
     * input while C4 is SET.
     */
    @SubscribeEvent
    public static void movementInput(MovementInputUpdateEvent event) {
        final Input input = event.getInput();
        // Takes the larger absolute impulse of forward and strafe, so diagonal movement counts as
        // much as straight movement. For example, forward 1.0 and strafe -1.0 while sneaking gives
        // max(1.0, 1.0) * 0.5 = 0.5.
        CURRENT_MOVEMENT = Math.max(Math.abs(input.forwardImpulse), Math.abs(input.leftImpulse)) * (input.shiftKeyDown ? 0.5F : 1.0F);
        if (AVAServerConfig.AVA_RESTRICTED_MOVEMENT.get()) {
            final Minecraft minecraft = Minecraft.getInstance();
            final Player player = minecraft.player;
            // A missing player, and players in creative or spectator, skip the sprint
            // restrictions.
            if (player != null && !player.isCreative() && !player.isSpectator()) {
                if (input.jumping) {
                    AVAClientGameHandler.stopSprinting(1);
                }
                // Any sideways impulse, left or right, ends sprinting. It also clears the sprint
                // key's down state, so a held sprint key does not start sprinting again from its
                // stored state.
                if (input.leftImpulse != 0.0) {
                    player.setSprinting(false);
                    minecraft.options.keySprint.setDown(false);
                }
            }
        }

        // No movement while the C4 status is SET.
        if (C4StatusManager.INSTANCE.isActive(C4StatusManager.C4Status.SET)) {
            // Zeroing happens after CURRENT_MOVEMENT was computed, so that value still reflects
            // the keys pressed. The freeze checks no game mode, so it also applies to creative and
            // spectator players.
            input.forwardImpulse = 0.0F;
            input.leftImpulse = 0.0F;
            input.jumping = false;
        }
    }
}
