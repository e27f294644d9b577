package dice.ava.client.gui.block;

import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModPlayerRecipeInput;
import api.dice.game.common.recipe.ModSimpleRecipe;

import dice.ava.block.container.GunTableContainer;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.network.c2s.DataToServerMessage;
import dice.ava.recipe.AVARecipeCategory;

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
 * The gun colouring table's screen: the table's slot, the player's inventory, and for the gun in the
 * slot a button for each other skin of its plain gun (the plain gun itself among them), with the
 * paints it costs. A click paints the gun, paying the paints.
 */
@OnlyIn(Dist.CLIENT)
public class GunPaintingGUI extends AbstractContainerScreen<GunTableContainer> {
    private ItemStack shown = ItemStack.EMPTY;

    public GunPaintingGUI(GunTableContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageHeight = 222;
    }

    /**
     * The buttons follow the gun in the slot.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!ItemStack.matches(shown, menu.handler.getStackInSlot(0)))
            rebuildWidgets();
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    private List<ModSimpleRecipe> skins() {
        return shown.getItem() instanceof AVAGunItem gun
                ? AVARecipeCategory.getGunPaintingRecipeMap().getOrDefault(gun.getMaster(), List.of()).stream().filter(r -> r.getResult() != gun).toList()
                : List.of();
    }

    @Override
    protected void init() {
        super.init();
        shown = menu.handler.getStackInSlot(0).copy();
        int y = topPos + 18;
        for (ModSimpleRecipe skin : skins()) {
            Button button = addRenderableWidget(Button.builder(skin.getResult().getDescription(), b -> DataToServerMessage.gunPainting(skin.getResult()))
                    .bounds(leftPos + 30, y, 80, 18).build());
            button.active = skin.matches(ModPlayerRecipeInput.of(minecraft.player), minecraft.player.level());
            y += 20;
        }
    }

    /**
     * Each skin's paints, beside its button.
     */
    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int y = topPos + 19;
        for (ModSimpleRecipe skin : skins()) {
            int x = leftPos + 114;
            for (CountedIngredient ingredient : skin.ingredients()) {
                graphics.renderFakeItem(ingredient.stacks().getFirst().copyWithCount(ingredient.count()), x, y);
                x += 18;
            }
            y += 20;
        }
    }
}
