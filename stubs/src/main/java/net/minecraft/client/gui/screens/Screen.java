// Stand-in for Minecraft 1.21.1's Screen: a screen the client shows over the game, taking its input.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component title;
    @Nullable
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    public final List<Renderable> renderables = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    @Nullable
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.title = title;
    }

    /** The client opens the screen at the GUI's size: its widgets are built anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() {
    }

    /** Each client tick while the screen is open. */
    public void tick() {
    }

    /** The background, then every renderable in the order added. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        for (Renderable renderable : renderables)
            renderable.render(graphics, mouseX, mouseY, partialTick);
    }

    /** The game darkens the world behind the screen; the stand-in draws nothing. */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public List<? extends GuiEventListener> children() {
        return children;
    }

    protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return addWidget(widget);
    }

    /** The widgets built anew, as when the screen opened. */
    protected void rebuildWidgets() {
        clearWidgets();
        init();
    }

    protected <T extends GuiEventListener> T addWidget(T listener) {
        children.add(listener);
        return listener;
    }

    protected void removeWidget(GuiEventListener listener) {
        if (listener instanceof Renderable renderable)
            renderables.remove(renderable);
        children.remove(listener);
        if (focused == listener)
            focused = null;
    }

    protected void clearWidgets() {
        renderables.clear();
        children.clear();
        focused = null;
    }

    /** The first child that takes the click gets the focus (and, for the left button, the drag). */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(children))
            if (child.mouseClicked(mouseX, mouseY, button)) {
                if (focused != null && focused != child)
                    focused.setFocused(false);
                focused = child;
                child.setFocused(true);
                dragging = button == 0;
                return true;
            }
        return false;
    }

    /** A left button let go after a drag goes to the focused child, else to the child under the mouse. */
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0 && dragging) {
            dragging = false;
            if (focused != null)
                return focused.mouseReleased(mouseX, mouseY, button);
        }
        for (GuiEventListener child : List.copyOf(children))
            if (child.isMouseOver(mouseX, mouseY))
                return child.mouseReleased(mouseX, mouseY, button);
        return false;
    }

    /** ESCAPE closes the screen, when it lets it. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_ESCAPE || !shouldCloseOnEsc())
            return false;
        onClose();
        return true;
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    /** The client closed the screen or opened another. */
    public void removed() {
    }
}
