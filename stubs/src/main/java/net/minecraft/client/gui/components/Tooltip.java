// Stand-in for Minecraft 1.21.1's Tooltip: the text shown over a hovered widget; the stand-in shows none.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

import javax.annotation.Nullable;

public class Tooltip {
    public static Tooltip create(Component message, @Nullable Component narration) {
        return new Tooltip();
    }
}
