package dice.ava.client.gui.anim;

import api.dice.game.client.model.ModItemModelTypes;

import dice.ava.item.AVAItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The display editor for the mod's item models: in third person the exhibit is held beside the
 * M4A1 and the P226, a rifle and a pistol to compare its size with, and the GUI view sits in an
 * inventory slot.
 */
public class AVAGeneralPerspectiveGUI<T extends ModItemModelTypes<?, ?, ?, ?, ?, ?>> extends GeneralPerspectiveGUI<T> {
    private static final ResourceLocation SLOT = ResourceLocation.withDefaultNamespace("container/slot");

    public AVAGeneralPerspectiveGUI(T type, ItemStack stack) {
        super(type, stack);
    }

    @Override
    protected Item getComparisonItem() {
        return AVAItems.M4A1.get();
    }

    @Override
    protected Item getComparisonItem2() {
        return AVAItems.P226.get();
    }

    @Override
    protected void renderSlotTexture(GuiGraphics graphics, int slotX, int slotY) {
        graphics.blitSprite(SLOT, slotX, slotY, 18, 18);
    }
}
