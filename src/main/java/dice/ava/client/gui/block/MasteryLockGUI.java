/*
 * Builds one centred button per mastery from GunMasteryManager.getMasteries(), stacked downward,
 * under the gun's icon and the title. A click sends only the mastery's name to the server and
 * closes the screen; the gun's mastery is not changed on this side.
 */
package dice.ava.client.gui.block;

import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.gun.mastery.IMastery;
import dice.ava.network.c2s.DataToServerMessage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The mastery table's screen for a gun with no mastery: one button a mastery; the one clicked
 * becomes the gun's, on the server, and the screen closes.
 */
@OnlyIn(Dist.CLIENT)
public class MasteryLockGUI extends Screen {
    private final ItemStack stack;

    public MasteryLockGUI(ItemStack stack) {
        super(Component.translatable("ava.gui.mastery.choose"));
        this.stack = stack;
    }

    @Override
    protected void init() {
        // Buttons start 20 above centre and step 24 (20 high plus a 4-pixel gap), so the third
        // sits at height / 2 + 28.
        int y = this.height / 2 - 20;
        for (IMastery mastery : GunMasteryManager.getMasteries()) {
            this.addRenderableWidget(Button.builder(Component.translatable("ava.mastery." + mastery.getName()), button -> {
                DataToServerMessage.assignMastery(mastery.getName());
                // The screen closes right after the message is sent, so a second click cannot send
                // a second choice from this screen.
                this.onClose();
            }).bounds(this.width / 2 - 50, y, 100, 20).build());
            y += 24;
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The icon sits 64 above centre and the title 40 above, both above the first button at 20
        // above.
        graphics.renderFakeItem(this.stack, this.width / 2 - 8, this.height / 2 - 64);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 40, 0xFFFFFF);
    }
}
