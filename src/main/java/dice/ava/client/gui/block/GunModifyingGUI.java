package dice.ava.client.gui.block;

import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModPlayerRecipeInput;

import dice.ava.block.container.GunTableContainer;
import dice.ava.gun.attachment.GunAttachmentManager;
import dice.ava.gun.attachment.GunAttachmentTypes;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.network.c2s.DataToServerMessage;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The gun modifying table's screen: the table's slot, the player's inventory, and for the gun in the
 * slot a button for each attachment it takes, with its price. A click installs the attachment,
 * paying the price, or uninstalls an installed one.
 */
@OnlyIn(Dist.CLIENT)
public class GunModifyingGUI extends AbstractContainerScreen<GunTableContainer> {
    /**
     * The gun and its attachments the buttons were made for.
     */
    private ItemStack shown = ItemStack.EMPTY;

    public GunModifyingGUI(GunTableContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageHeight = 222;
    }

    /**
     * The buttons follow the gun in the slot and what is installed on it.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!ItemStack.matches(shown, menu.handler.getStackInSlot(0)))
            rebuildWidgets();
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    protected void init() {
        super.init();
        shown = menu.handler.getStackInSlot(0).copy();
        if (!(shown.getItem() instanceof AVAGunItem gun))
            return;
        int y = topPos + 18;
        for (List<GunAttachmentTypes> types : gun.getAttachmentCategories().values())
            for (GunAttachmentTypes type : types) {
                boolean install = !GunAttachmentManager.of(shown).isInstalled(type);
                Component name = Component.translatable("ava.gui.attachment." + type.name().toLowerCase(Locale.ROOT));
                Button button = addRenderableWidget(Button.builder(Component.translatable(install ? "ava.gui.install" : "ava.gui.uninstall", name),
                        b -> DataToServerMessage.gunModifying(install, type)).bounds(leftPos + 30, y, 80, 18).build());
                button.active = !install || type.getRecipe().matches(ModPlayerRecipeInput.of(minecraft.player), minecraft.player.level());
                y += 20;
            }
    }

    /**
     * Each attachment's price, beside its button.
     */
    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        if (!(shown.getItem() instanceof AVAGunItem gun))
            return;
        int y = topPos + 19;
        for (List<GunAttachmentTypes> types : gun.getAttachmentCategories().values())
            for (GunAttachmentTypes type : types) {
                int x = leftPos + 114;
                for (CountedIngredient ingredient : type.getRecipe().ingredients()) {
                    graphics.renderFakeItem(ingredient.stacks().getFirst().copyWithCount(ingredient.count()), x, y);
                    x += 18;
                }
                y += 20;
            }
    }
}
