// Stand-in for Minecraft 1.21.1's AbstractContainerScreen: the screen of a menu, drawing its slots' stacks and taking clicks on them.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

import javax.annotation.Nullable;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected final T menu;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    /** The background, the widgets, each slot's stack and the title, then the carried stack at the mouse. */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBg(graphics, partialTick, mouseX, mouseY);
        super.render(graphics, mouseX, mouseY, partialTick);
        for (Slot slot : menu.slots)
            graphics.renderFakeItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
        graphics.drawString(font, title, leftPos + 8, topPos + 6, 0x404040);
        graphics.renderFakeItem(menu.getCarried(), mouseX - 8, mouseY - 8);
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** A widget takes the click first; else the slot under the mouse is clicked. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button))
            return true;
        Slot slot = findSlot(mouseX, mouseY);
        if (slot != null)
            slotClicked(slot, slot.index, button, ClickType.PICKUP);
        return slot != null;
    }

    @Nullable
    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : menu.slots)
            if (mouseX >= leftPos + slot.x && mouseX < leftPos + slot.x + 16 && mouseY >= topPos + slot.y && mouseY < topPos + slot.y + 16)
                return slot;
        return null;
    }

    /** The click on the client's copy of the menu, then on the server's menu, as the game's packet would. */
    protected void slotClicked(Slot slot, int slotId, int button, ClickType clickType) {
        menu.clicked(slotId, button, clickType, minecraft.player);
        AbstractContainerMenu server = minecraft.player.connection.serverPlayer().containerMenu;
        if (server != null && server.containerId == menu.containerId)
            server.clicked(slotId, button, clickType, minecraft.player.connection.serverPlayer());
    }

    @Override
    public T getMenu() {
        return menu;
    }

    /** Closing the screen closes the menu, on the server too. */
    @Override
    public void onClose() {
        minecraft.player.closeContainer();
        super.onClose();
    }
}
