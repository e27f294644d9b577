/*
 * Reads live mouse and keyboard state straight from GLFW for the game window, and clears a key
 * mapping's queued clicks and held flag so later checks see it released.
 */
package api.dice.game.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public class ModClientInput{
	
	
	public static boolean leftMouseDown(){
		return mouseDown(GLFW.GLFW_MOUSE_BUTTON_LEFT);
	}
	
	public static boolean middleMouseDown(){
		return mouseDown(GLFW.GLFW_MOUSE_BUTTON_MIDDLE);
	}
	
	public static boolean rightMouseDown(){
		return mouseDown(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
	}
	
	/**
	 * Polls GLFW directly, so the answer tracks the physical button rather than any key mapping.
	 */
	public static boolean mouseDown(int mouse){
		return GLFW.glfwGetMouseButton(Minecraft.getInstance().getWindow().getWindow(), mouse) == GLFW.GLFW_PRESS;
	}
	
	public static boolean keyDown(int key){
		return GLFW.glfwGetKey(Minecraft.getInstance().getWindow().getWindow(), key) == GLFW.GLFW_PRESS;
	}
	
	public static void unpressKeybind(KeyMapping keyBinding) {
	    // Drains every queued click and marks the key up.
	    while (keyBinding.consumeClick()) {
	    }
	    // Draining the clicks alone leaves the held flag set.
	    keyBinding.setDown(false);
	}
	
	public static boolean shiftDown() { return keyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || keyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);}
	
}
