// Stand-in for Minecraft 1.21.1's KeyMapping: a named action bound to a key or mouse button, held and clicked as the window reports.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    /** Every mapping by name; a new mapping replaces an older one of the same name. */
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private final InputConstants.Type type;
    private final int keyCode;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.type = type;
        this.keyCode = keyCode;
        ALL.put(name, this);
    }

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this(name, type, keyCode, category);
    }

    /**
     * The window reports the key or button pressed (down) or released: every mapping bound to it
     * follows, and a press counts one click.
     */
    public static void set(InputConstants.Type type, int keyCode, boolean down) {
        for (KeyMapping mapping : ALL.values())
            if (mapping.type == type && mapping.keyCode == keyCode) {
                mapping.isDown = down;
                if (down)
                    mapping.clickCount++;
            }
    }

    /** Lets go of every mapping, as when a screen opens; clicks not taken stay. */
    public static void releaseAll() {
        for (KeyMapping mapping : ALL.values())
            mapping.isDown = false;
    }

    public String getName() {
        return name;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    /** Takes one click not taken yet; false when there is none. */
    public boolean consumeClick() {
        if (clickCount == 0)
            return false;
        clickCount--;
        return true;
    }

    /** Whether both are bound to the same key or button. */
    public boolean same(KeyMapping other) {
        return type == other.type && keyCode == other.keyCode;
    }
}
