// Stand-in for Minecraft 1.21.1's GuiEventListener: a part of a screen that takes mouse and key input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    /** True when the click was taken. */
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    void setFocused(boolean focused);
}
