package api.dice.game.client.screen.components;

import api.dice.game.common.recipe.CountedIngredient;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 18 px item slots of a screen: one that is clicked to pick its item, and one that only shows a
 * stack with its count.
 */
public class ItemWidgets {

    /**
     * A slot showing the item (none for null) that runs onPress when clicked.
     */
    public static <T extends Screen> ItemButton<T> select(T screen, @Nullable Item item, int x, int y, Consumer<ItemButton<T>> onPress) {
        return new ItemButton<>(item, x, y, onPress);
    }

    /**
     * A slot showing the item (none for null).
     */
    public static <T extends Screen> DisplayItemWidget<T> display(T screen, @Nullable Item item, int x, int y) {
        DisplayItemWidget<T> widget = new DisplayItemWidget<>(x, y);
        widget.setItem(item);
        return widget;
    }

    private static ItemStack stackOf(@Nullable Item item) {
        return item == null ? ItemStack.EMPTY : new ItemStack(item);
    }

    public static class ItemButton<T extends Screen> extends GeneralButton {
        private static final ResourceLocation SELECTED = ResourceLocation.withDefaultNamespace("hud/hotbar_selection");
        private final Consumer<ItemButton<T>> onPress;
        private ItemStack stack;
        /**
         * Whether the slot is the chosen one; the inherited selected flag only follows the press.
         */
        private boolean chosen;

        protected ItemButton(@Nullable Item item, int x, int y, Consumer<ItemButton<T>> onPress) {
            super(x, y, 18, 18, Component.empty());
            this.onPress = onPress;
            this.stack = stackOf(item);
        }

        public Item getItem() {
            return stack.getItem();
        }

        public void setItem(@Nullable Item item) {
            stack = stackOf(item);
        }

        public void setSelected(boolean selected) {
            chosen = selected;
        }

        @Override
        public void onPress() {
            super.onPress();
            onPress.accept(this);
        }

        /**
         * The item, framed as the hotbar frames its selected slot while chosen.
         */
        @Override
        protected void renderButton(GuiGraphics graphics, int x, int y, int uOffset, int vOffset) {
            if (chosen)
                graphics.blitSprite(SELECTED, x - 3, y - 3, 24, 24);
            graphics.renderFakeItem(stack, x + 1, y + 1);
        }
    }

    public static class DisplayItemWidget<T extends Screen> extends AbstractWidget {
        private ItemStack stack = ItemStack.EMPTY;

        protected DisplayItemWidget(int x, int y) {
            super(x, y, 18, 18, Component.empty());
        }

        public void setItem(@Nullable Item item) {
            stack = stackOf(item);
        }

        public void setItem(@Nullable ItemStack stack) {
            this.stack = stack == null ? ItemStack.EMPTY : stack;
        }

        /**
         * Shows the ingredient's first item with the count it takes.
         */
        public void setItem(CountedIngredient ingredient) {
            stack = ingredient.isEmpty() ? ItemStack.EMPTY : ingredient.stacks().getFirst();
        }

        /**
         * Only shows; a click goes to the widgets below it.
         */
        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            return false;
        }

        @Override
        protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            graphics.renderFakeItem(stack, getX() + 1, getY() + 1);
            graphics.renderItemDecorations(Minecraft.getInstance().font, stack, getX() + 1, getY() + 1);
        }

        @Override
        protected void updateWidgetNarration(NarrationElementOutput output) {
        }
    }
}
