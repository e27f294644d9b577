package dice.ava.client.gui.block;

import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModPlayerRecipeInput;
import api.dice.game.common.recipe.ModSimpleRecipe;

import dice.ava.block.container.GunTableContainer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A gun table's screen: the table's slot, the player's inventory, and for the gun in the slot a row
 * a choice, its button with its price beside it. The rows follow the gun in the slot.
 */
@OnlyIn(Dist.CLIENT)
public abstract class GunTableGUI extends AbstractContainerScreen<GunTableContainer> {
    /**
     * The gun (and what is on it) the rows were made for.
     */
    protected ItemStack shown = ItemStack.EMPTY;
    /**
     * Each row's price, top to bottom.
     */
    private final List<ModSimpleRecipe> prices = new ArrayList<>();

    protected GunTableGUI(GunTableContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageHeight = 222;
    }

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
        prices.clear();
        addRows();
    }

    /**
     * Adds a row for each choice the gun shown offers.
     */
    protected abstract void addRows();

    /**
     * A row under the last: its button, active when the price need not be paid or the player can
     * pay it, and the price.
     */
    protected void addRow(Component message, Button.OnPress onPress, ModSimpleRecipe price, boolean toPay) {
        Button button = addRenderableWidget(Button.builder(message, onPress).bounds(leftPos + 30, topPos + 18 + prices.size() * 20, 80, 18).build());
        button.active = !toPay || price.matches(ModPlayerRecipeInput.of(minecraft.player), minecraft.player.level());
        prices.add(price);
    }

    /**
     * Each row's price, beside its button.
     */
    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        for (int row = 0; row < prices.size(); row++) {
            int x = leftPos + 114;
            for (CountedIngredient ingredient : prices.get(row).ingredients()) {
                graphics.renderFakeItem(ingredient.stacks().getFirst().copyWithCount(ingredient.count()), x, topPos + 19 + row * 20);
                x += 18;
            }
        }
    }
}
