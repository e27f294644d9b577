// Stand-in for Minecraft 1.21.1's Window: the game window, whose keys and mouse buttons the host presses and releases.
package com.mojang.blaze3d.platform;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.annotation.Nullable;

public final class Window {
    private static final Map<Long, Window> WINDOWS = new HashMap<>();

    private final long handle;
    private final Set<Input> held = new HashSet<>();
    private final Queue<Change> changes = new ArrayDeque<>();
    private double cursorX, cursorY;

    /** A key or mouse button. */
    public record Input(InputConstants.Type type, int code) {
    }

    /** A key or mouse button pressed (down) or released, as the game receives it from the window. */
    public record Change(Input input, boolean down) {
    }

    public Window() {
        handle = WINDOWS.size() + 1L;
        WINDOWS.put(handle, this);
    }

    /** The window known by the handle. */
    public static Window byHandle(long handle) {
        return WINDOWS.get(handle);
    }

    /** The handle GLFW knows the window by. */
    public long getWindow() {
        return handle;
    }

    /** The host presses (down) or releases a key, by its GLFW number. */
    public void setKey(int key, boolean down) {
        set(new Input(InputConstants.Type.KEYSYM, key), down);
    }

    /** The host presses (down) or releases a mouse button, by its GLFW number. */
    public void setMouseButton(int button, boolean down) {
        set(new Input(InputConstants.Type.MOUSE, button), down);
    }

    private void set(Input input, boolean down) {
        if (down ? held.add(input) : held.remove(input))
            changes.add(new Change(input, down));
    }

    /** The host moves the mouse to GUI coordinates (the GUI scale is 1). */
    public void setCursor(double x, double y) {
        cursorX = x;
        cursorY = y;
    }

    public double getCursorX() {
        return cursorX;
    }

    public double getCursorY() {
        return cursorY;
    }

    /** The GUI's size: the game's default window of 854 by 480 pixels at GUI scale 1. */
    public int getGuiScaledWidth() {
        return 854;
    }

    public int getGuiScaledHeight() {
        return 480;
    }

    public boolean isDown(InputConstants.Type type, int code) {
        return held.contains(new Input(type, code));
    }

    /** The oldest press or release the game has not taken yet, null if none. */
    @Nullable
    public Change pollChange() {
        return changes.poll();
    }
}
