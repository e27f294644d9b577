package api.dice.game.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public class ModClientInput{
	
	
	/**
	 * GLFW numbers buttons 0 left, 1 right and 2 middle, so middle is 2 and right is 1.
	 */
	public static boolean leftMouseDown(){
		return mouseDown(0);
	}
	
	public static boolean middleMouseDown(){
		return mouseDown(2);
	}
	
	public static boolean rightMouseDown(){
		return mouseDown(1);
	}
	
	public static boolean mouseDown(int mouse){
		// GLFW reports a held button or key as GLFW_PRESS, which is 1.
		return GLFW.glfwGetMouseButton(Minecraft.getInstance().getWindow().getWindow(), mouse) == 1;
	}
	
	public static boolean keyDown(int key){
		return GLFW.glfwGetKey(Minecraft.getInstance().getWindow().getWindow(), key) == 1;
	}
	
	public static void unpressKeybind(KeyMapping keyBinding) {
	    // Drains every queued click and marks the key up.
	    while (keyBinding.consumeClick()) {
	    }
	    keyBinding.setDown(false);
	}
	
	public static boolean shiftDown() { return keyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || keyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);}
	
}
