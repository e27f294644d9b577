// Stand-in for Minecraft 1.21.1's Options: the game's own key mappings, with their default keys, and the camera's place.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import org.apache.commons.lang3.ArrayUtils;
import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyUp = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyMapping keyLeft = new KeyMapping("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyMapping keyDown = new KeyMapping("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyMapping keyRight = new KeyMapping("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyMapping keyJump = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyMapping keyShift = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyMapping keySprint = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    public final KeyMapping keySwapOffhand = new KeyMapping("key.swapOffhand", GLFW.GLFW_KEY_F, "key.categories.inventory");
    public final KeyMapping keyDrop = new KeyMapping("key.drop", GLFW.GLFW_KEY_Q, "key.categories.inventory");
    public final KeyMapping keyPlayerList = new KeyMapping("key.playerlist", GLFW.GLFW_KEY_TAB, "key.categories.multiplayer");
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];
    /** The stand-in's player looks from its own eyes. */
    private final CameraType cameraType = CameraType.FIRST_PERSON;
    /** The mappings the controls list, the game's and those mods register. */
    public KeyMapping[] keyMappings;

    /**
     * The camera is always first person in this stub, while Minecraft's gives the player's chosen
     * camera, which F5 changes.
     */
    public CameraType getCameraType() {
        return cameraType;
    }

    public Options() {
        for (int i = 0; i < keyHotbarSlots.length; i++)
            keyHotbarSlots[i] = new KeyMapping("key.hotbar." + (i + 1), GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
        // This stub lists only these twenty-one mappings, while Minecraft's list also holds
        // attack, pick block, chat and more.
        keyMappings = ArrayUtils.addAll(new KeyMapping[]{keyUp, keyLeft, keyDown, keyRight, keyJump, keyShift, keySprint,
                keyInventory, keySwapOffhand, keyDrop, keyPlayerList, keyUse}, keyHotbarSlots);
    }
}
