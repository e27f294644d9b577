/*
 * A screen that lists the recipes of the simple recipe type tagged "builder" on a 10-by-11 grid of
 * 110 item buttons, one page at a time. Clicking a button finds the recipe for that item and fills
 * one result slot and four ingredient slots. Four craft buttons send a builder crafting message
 * with 1, 10, 32 or 64 as the count, but only when the recipe matches the player's current input
 * on the client. init clears and rebuilds all widgets and recipe data. The page buttons change the
 * shared Loop and then rewrite all 110 button items.
 */
package dice.ava.client.gui.block;

import api.dice.game.client.ModClientInput;
import api.dice.game.client.screen.components.ItemWidgets;
import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModPlayerRecipeInput;
import api.dice.game.common.recipe.ModRecipeHelper;
import api.dice.game.common.recipe.ModRecipeHolder;
import api.dice.game.common.recipe.ModSimpleRecipe;
import api.prongon.data.Loop;

import com.mojang.blaze3d.systems.RenderSystem;

import dice.ava.network.c2s.DataToServerMessage;
import dice.ava.recipe.AVARecipeTypes;
import dice.ava.util.AVAConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuildersGUI extends Screen
{
    /**
     * One texture holds the 230x219 background at the origin and the button sprites in a strip
     * starting at v=219.
     */
    private final static ResourceLocation BUILDERS_GUI = ResourceLocation.fromNamespaceAndPath("ava", "textures/gui/builders_table.png");
    private final Player player;
    private final int imageWidth = 230;
    private final int imageHeight = 219;
    /**
     * Recipes in the order the helper returns them; recipe i appears on page i / 110 in slot i %
     * 110.
     */
    private final List<ModRecipeHolder<ModSimpleRecipe>> blocks = new ArrayList<>();
    protected int leftPos;
    protected int topPos;
    /**
     * Built in init from the recipe count divided by 110 with integer division, so 250 recipes
     * give 2.
     */
    private Loop selected_page;
    /**
     * Reset to AIR by clearAll and init, so it is null only before the first init.
     */
    private Item selectedItem;
    private final List<ItemWidgets.ItemButton<BuildersGUI>> item_buttons = new ArrayList<>();
    private ItemWidgets.DisplayItemWidget<BuildersGUI> selectedItemWidget;
    private final List<ItemWidgets.DisplayItemWidget<BuildersGUI>> ingredientWidgets = new ArrayList<>();
    private ModRecipeHolder<ModSimpleRecipe> recipe;

    public BuildersGUI(Player player)
    {
        super(Component.empty());

        this.player = player;
    }

    /**
     * The caller changes the shared page object in place. All 110 buttons are then refreshed for
     * the page that results.
     */
    public void setSelectedPage(Consumer<Loop> alt)
    {
        alt.accept(this.selected_page);
        this.updateItems();
    }

    /**
     * Empties every widget list, the recipe cache and the selection, so calling init again does
     * not stack duplicate buttons or recipes.
     */
    protected void clearAll()
    {
        this.clearWidgets();
        this.blocks.clear();
        this.renderables.clear();
        this.children().clear();
        this.item_buttons.clear();
        this.ingredientWidgets.clear();
        this.recipe = null;
        this.selectedItemWidget = null;
        this.selectedItem = Items.AIR;
    }

    @Override
    protected void init()
    {
        this.clearAll();

        // Recipes load only when a level exists; otherwise blocks stays empty and every button
        // shows AIR.
        if(this.minecraft != null && this.minecraft.level != null)
            this.blocks.addAll(ModRecipeHelper.getSimpleRecipeHolders(this.minecraft.level, AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), "builder"));

        this.selected_page = new Loop(this.blocks.size() / 110);
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;

        // Grid origin with 18 px per slot, so row 2, column 3 sits at leftPos+67, topPos+45.
        int x = 13, y = 9;

        // Buttons are added row by row, so list index r*10+c is the same as the slot offset i that
        // updateItems uses.
        for(int r = 0; r < 11; r++)
        {
            for(int c = 0; c < 10; c++)
                this.item_buttons.add(this.addRenderableWidget(ItemWidgets.select(this, null, this.leftPos + x + c * 18, this.topPos + y + r * 18, (button -> {
                    this.setSelectedItem(button.getItem());
                    this.item_buttons.forEach(b -> b.setSelected(false));
                    button.setSelected(true);
                }))));
        }

        // Must exist before the setSelectedItem call below, which writes to it.
        this.selectedItemWidget = this.addRenderableWidget(ItemWidgets.display(this, null, this.leftPos + 198, this.topPos + 11));

        x = 200;
        y = 35;

        // Four ingredient slots spaced 18 px apart; a recipe with more ingredients shows only its
        // first four.
        for(int i = 0; i < 4; i++)
            this.ingredientWidgets.add(this.addRenderableWidget(ItemWidgets.display(this, null, this.leftPos + x, this.topPos + y + i * 18)));

        // Unless some recipe's item is AIR, this leaves recipe null and all five display slots
        // empty.
        this.setSelectedItem(Items.AIR);

        this.addRenderableWidget(new PageButton(this.leftPos + 196, this.topPos + 176, true));
        this.addRenderableWidget(new PageButton(this.leftPos + 196, this.topPos + 190, false));

        this.addRenderableWidget(new CraftButton(this.leftPos + 196, this.topPos + 110, 1));
        this.addRenderableWidget(new CraftButton(this.leftPos + 196, this.topPos + 121, 10));
        this.addRenderableWidget(new CraftButton(this.leftPos + 196, this.topPos + 132, 32));
        this.addRenderableWidget(new CraftButton(this.leftPos + 196, this.topPos + 143, 64));

        // Fills the buttons for the Loop's current page.
        this.updateItems();
    }

    /**
     * Looks up the recipe by item identity. findAny means that if several recipes share an item,
     * any one of them may be chosen. The result stack is copied for display.
     */
    public void setSelectedItem(Item item)
    {
        this.selectedItem = item;

        Optional<ModRecipeHolder<ModSimpleRecipe>> optional = this.blocks.stream().filter(r -> r.item() == item).findAny();

        this.recipe = optional.orElse(null);

        this.selectedItemWidget.setItem(this.recipe == null ? null : this.recipe.recipe().getResultStack().copy());

        List<CountedIngredient> ingredients = this.recipe == null ? null : this.recipe.recipe().ingredients();

        // Slots beyond the ingredient count receive CountedIngredient.EMPTY, which clears the
        // previous recipe's leftovers.
        for(int i = 0; i < 4; i++)
            this.ingredientWidgets.get(i).setItem(this.recipe != null && ingredients != null && ingredients.size() > i ? ingredients.get(i) : CountedIngredient.EMPTY);
    }

    private void updateItems()
    {
        // First recipe index of the page: when current() is 2, slots show recipes 220 to 329, and
        // indices past the list show AIR.
        int from = this.selected_page.current() * 110;

        for(int i = 0; i < 110; i++)
        {
            int index = from + i;
            this.item_buttons.get(i).setItem(index < this.blocks.size() ? this.blocks.get(index).item() : Items.AIR);
        }
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
    {
        super.renderBackground(graphics, mouseX, mouseY, partialTicks);

        // Resets the tint before drawing so a color left by earlier drawing does not carry over.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        graphics.blit(BUILDERS_GUI, x, y, 0, 0, this.imageWidth, this.imageHeight);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
    {
        super.render(graphics, mouseX, mouseY, partialTicks);
        // The page label is 1-based, so current 0 of size 3 reads "1/3".
        graphics.drawCenteredString(this.font, (this.selected_page.current() + 1) + "/" + this.selected_page.size(), this.leftPos + 206, this.topPos + 163, AVAConstants.AVA_HUD_TEXT_ORANGE.rgba());
    }

    /**
     * The match check runs against the player's input on the client, and the message carries only
     * the recipe id and the count.
     */
    private void craft(int count)
    {
        if(this.selectedItem != null && this.recipe != null && this.recipe.recipe().matches(ModPlayerRecipeInput.of(this.player), this.minecraft.level))
            DataToServerMessage.builderCrafting(this.recipe.id(), count);
    }

    /**
     * Steps the page up or down.
     */
    class PageButton extends AbstractButton
    {
        private final boolean up;

        public PageButton(int xIn, int yIn, boolean up)
        {
            super(xIn, yIn, 22, 11, Component.empty());

            this.up = up;
        }

        @Override
        public void onPress()
        {
            // Passes the negation of up to Loop.move.
            BuildersGUI.this.setSelectedPage(page -> page.move(!this.up));
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
        {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

            // Sprite u is 132 for up and 66 for down, plus one width when hovered and another
            // while the left mouse is held. For example, up, hovered and pressed gives 132+44=176.
            int x = this.up ? 132 : 66;

            if(this.isHoveredOrFocused()) x += this.width;

            if(this.isHoveredOrFocused() && ModClientInput.leftMouseDown())
                x += this.width;

            graphics.blit(BUILDERS_GUI, this.getX(), this.getY(), x, 219, this.width, this.height);
        }

        @Override
        public void updateWidgetNarration(NarrationElementOutput output)
        {
        }
    }

    /**
     * Crafting button whose fixed count is passed to craft.
     */
    class CraftButton extends AbstractButton
    {
        private boolean selected;
        private final int count;

        public CraftButton(int xIn, int yIn, int count)
        {
            super(xIn, yIn, 22, 9, Component.empty());

            this.count = count;
        }

        @Override
        public void onPress()
        {
            // active is recomputed on every frame in renderWidget, so a press is ignored if the
            // recipe did not match at the last render.
            if(!this.active) return;

            BuildersGUI.this.craft(this.count);
            this.selected = true;
        }

        @Override
        public void onRelease(double mouseX, double mouseY)
        {
            if(!this.active) return;
            // Clearing selected returns the sprite from the pressed offset.
            this.selected = false;
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
        {
            // Re-evaluated each frame, so the button greys out as soon as the player's input stops
            // matching.
            this.active = BuildersGUI.this.recipe != null && BuildersGUI.this.selectedItem != null && BuildersGUI.this.recipe.recipe().matches(ModPlayerRecipeInput.of(BuildersGUI.this.player), BuildersGUI.this.minecraft.level);

            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

            // Active buttons use u from 0 to 44 (hover and selected each add one width); an
            // inactive button always uses u=44.
            int x = 0;

            if(this.active && this.isHoveredOrFocused())
                x += this.width;

            if(this.active && this.selected)
                x += this.width;

            if(!this.active) x += this.width * 2;

            graphics.blit(BUILDERS_GUI, this.getX(), this.getY(), x, 219, this.width, this.height);

            // Shows "x" plus the count in one of two colors, chosen by active.
            graphics.drawCenteredString(BuildersGUI.this.font, Component.literal("x" + this.count), this.getX() + this.width / 2, this.getY(), this.active ? 54783 : 16711680);
        }

        @Override
        public void updateWidgetNarration(NarrationElementOutput output)
        {
        }
    }
}
