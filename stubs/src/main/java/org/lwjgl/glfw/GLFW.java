// Stand-in for LWJGL's GLFW: the key and button numbers this mod uses, and the two queries, answered from the stand-in window's input state.
package org.lwjgl.glfw;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

public class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;

    public static final int GLFW_MOUSE_BUTTON_LEFT = 0;
    public static final int GLFW_MOUSE_BUTTON_RIGHT = 1;
    public static final int GLFW_MOUSE_BUTTON_MIDDLE = 2;

    public static final int GLFW_KEY_SPACE = 32;
    public static final int GLFW_KEY_1 = 49;
    public static final int GLFW_KEY_2 = 50;
    public static final int GLFW_KEY_3 = 51;
    public static final int GLFW_KEY_4 = 52;
    public static final int GLFW_KEY_5 = 53;
    public static final int GLFW_KEY_6 = 54;
    public static final int GLFW_KEY_7 = 55;
    public static final int GLFW_KEY_8 = 56;
    public static final int GLFW_KEY_9 = 57;
    public static final int GLFW_KEY_A = 65;
    public static final int GLFW_KEY_D = 68;
    public static final int GLFW_KEY_E = 69;
    public static final int GLFW_KEY_F = 70;
    public static final int GLFW_KEY_G = 71;
    public static final int GLFW_KEY_K = 75;
    public static final int GLFW_KEY_N = 78;
    public static final int GLFW_KEY_Q = 81;
    public static final int GLFW_KEY_R = 82;
    public static final int GLFW_KEY_S = 83;
    public static final int GLFW_KEY_V = 86;
    public static final int GLFW_KEY_W = 87;
    public static final int GLFW_KEY_X = 88;
    public static final int GLFW_KEY_Z = 90;
    public static final int GLFW_KEY_ESCAPE = 256;
    public static final int GLFW_KEY_TAB = 258;
    public static final int GLFW_KEY_F6 = 295;
    public static final int GLFW_KEY_F7 = 296;
    public static final int GLFW_KEY_F8 = 297;
    public static final int GLFW_KEY_LEFT_SHIFT = 340;
    public static final int GLFW_KEY_LEFT_CONTROL = 341;
    public static final int GLFW_KEY_RIGHT_SHIFT = 344;

    /** GLFW_PRESS while the window holds the button, else GLFW_RELEASE. */
    public static int glfwGetMouseButton(long window, int button) {
        // With sticky mouse buttons or sticky keys turned on, real GLFW can still report
        // GLFW_PRESS for a button or key released since the last query. This stub has no such mode
        // and reports only the state held at the moment of the query.
        return Window.byHandle(window).isDown(InputConstants.Type.MOUSE, button) ? GLFW_PRESS : GLFW_RELEASE;
    }

    /** GLFW_PRESS while the window holds the key, else GLFW_RELEASE. */
    public static int glfwGetKey(long window, int key) {
        return Window.byHandle(window).isDown(InputConstants.Type.KEYSYM, key) ? GLFW_PRESS : GLFW_RELEASE;
    }
}
