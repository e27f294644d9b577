/*
 * Base button that sets a selected flag between press and release and picks a horizontal texture
 * offset from its state. Subclasses do the actual drawing in renderButton.
 */
package api.dice.game.client.screen.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class GeneralButton extends AbstractButton {
    protected boolean selected;

    public GeneralButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    @Override
    public void onPress() {
        // The flag changes only while active; release clears what press set.
        if (active)
            selected = true;
    }

    @Override
    public void onRelease(double mouseX, double mouseY) {
        if (active)
            selected = false;
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput output) {

    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Expects three states laid side by side, each width wide: normal at 0, hovered at width,
        // disabled at 2*width. Disabled wins over hover, so a disabled 20-wide button uses u=40.
        int uOffset = 0;
        if (!active)
            uOffset += width * 2;
        else if (isHovered())
            uOffset += width * 1;

        renderButton(graphics, getX(), getY(), uOffset, 0);
    }

    /**
     * Does nothing here; subclasses draw using the given offsets.
     */
    protected void renderButton(GuiGraphics graphics, int x, int y, int uOffset, int vOffset){}
}
