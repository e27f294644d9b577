package api.dice.game.client.item;

import api.dice.game.client.ClientGameUtil;
import api.dice.game.client.ModClientInput;
import api.dice.game.common.item.ItemStatusManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Routes held-item input to every ItemStatusManager whose item is in the main hand. unfocusedDelay
 * is shared by the tick and click handlers.
 */
public final class ItemStatusManagerInput {

    private static int unfocusedDelay = 0;

    private ItemStatusManagerInput() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // If the player is null, dead, a spectator, or the window is not focused
        if (player == null || !player.isAlive() || player.isSpectator() || !ClientGameUtil.isFocused()) {
            // Hold input off for 10 ticks after any invalid state, so the click that refocuses the
            // window is not taken as item use.
            unfocusedDelay = 10;
            return;
        }

        // Only this handler counts the delay down, one per client tick. While it is above zero,
        // clicks are also ignored.
        if (unfocusedDelay > 0) {
            --unfocusedDelay;
            return;
        }

        ItemStack itemStack = player.getMainHandItem();

        // Loop through all registered managers of this item
        // Call their respective tick and mouse state functions
        for (ItemStatusManager<?> manager : ItemStatusManager.MANAGERS) {
            // More than one manager can accept the same item. Every match is called, so none of
            // them may assume it runs alone.
            if (!manager.isRightItem(itemStack)) continue;

            Item item = itemStack.getItem();
            manager.input.get().clientTick(player, item, itemStack);

            // The up or down callback runs every tick, not just on a change, so handlers must
            // tolerate being called again and again.
            if (ModClientInput.leftMouseDown()) {
                manager.input.get().whileLeftDown(player, item, itemStack);
            } else {
                manager.input.get().whileLeftUp(player, item, itemStack);
            }

            if (ModClientInput.rightMouseDown()) {
                manager.input.get().whileRightDown(player, item, itemStack);
            } else {
                manager.input.get().whileRightUp(player, item, itemStack);
            }
        }
    }

    @SubscribeEvent
    public static void onMouseClick(InputEvent.MouseButton.Pre event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // If the player is null, dead, spectator, not focused, we just hit click to refocus, or they let go of the mouse
        if (player == null
                || !player.isAlive()
                || player.isSpectator()
                || !ClientGameUtil.isFocused()
                || unfocusedDelay > 0
                || event.getAction() != GLFW.GLFW_PRESS) {
            // Only a press goes on to the item. Every other action, and any click during the
            // refocus delay, reaches the game untouched.
            return;
        }

        ItemStack itemStack = player.getMainHandItem();

        // Loop through all registered managers of this item
        // Call their respective left and right click functions
        for (ItemStatusManager<?> manager : ItemStatusManager.MANAGERS) {
            if (!manager.isRightItem(itemStack)) continue;

            if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                if (manager.input.get().onLeftClick(player, itemStack.getItem(), itemStack)) {
                    // The loop does not stop here. The other matching managers still get the
                    // click, and one true result is enough to cancel it.
                    event.setCanceled(true);
                }
            }
            if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                if (manager.input.get().onRightClick(player, itemStack.getItem(), itemStack)) {
                    event.setCanceled(true);
                }
            }
        }
    }
}
