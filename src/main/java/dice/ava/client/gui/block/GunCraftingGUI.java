/*
 * A crafting screen organised into eleven category tabs, each with an icon. The recipes come from
 * the recipe helper as a map keyed by category name. A 12-by-7 grid of 84 select buttons shows the
 * current category's recipes, and picking one fills a result slot and ten ingredient slots. A
 * single craft button sends a gun crafting message when the selected recipe matches the player's
 * input. selectedCategory and selectedRecipe are shared by all widgets, and a grid index is
 * resolved against the category current at click time. There is no paging, so a category with more
 * than 84 recipes shows only its first 84.
 */
package dice.ava.client.gui.block;

import api.dice.game.client.screen.components.ItemWidgets;
import api.dice.game.common.recipe.CountedIngredient;
import api.dice.game.common.recipe.ModPlayerRecipeInput;
import api.dice.game.common.recipe.ModRecipeHelper;
import api.dice.game.common.recipe.ModRecipeHolder;
import api.dice.game.common.recipe.ModSimpleRecipe;
import api.prongon.CommonUtil;
import api.prongon.data.Pair;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.systems.RenderSystem;

import dice.ava.block.AVABlocks;
import dice.ava.item.AVAItems;
import dice.ava.network.c2s.DataToServerMessage;
import dice.ava.recipe.AVARecipeCategory;
import dice.ava.recipe.AVARecipeTypes;
import dice.ava.util.AVAConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GunCraftingGUI extends Screen
{
    private static final ResourceLocation GUN_CRAFTING_GUI = ResourceLocation.fromNamespaceAndPath("ava", "textures/gui/gun_crafting_table.png");
    /**
     * List order fixes the tab positions and the default tab; the names are also used as keys into
     * the recipe map and the tab translation keys.
     */
    private final List<Pair<String, Item>> orderedCraftingCategory = ImmutableList.of(
            Pair.of("pointman", AVAItems.MP7A1_SUMIRE.get()),
            Pair.of("rifleman", AVAItems.SCAR_L.get()),
            Pair.of("sniper", AVAItems.M24_FLEUR_DE_LYS.get()),
            Pair.of("ammo", AVAItems.AMMO_SHOTGUN.get()),
            Pair.of("secondary", AVAItems.SW1911_COLT.get()),
            Pair.of("melee", AVAItems.FIELD_KNIFE.get()),
            Pair.of("projectile", AVAItems.M67.get()),
            Pair.of("special_weapon", AVAItems.RPG7.get()),
            Pair.of("armour", AVAItems.EU_STANDARD_HELMET.get()),
            Pair.of("block", AVABlocks.CONTROLLER.get().asItem()),
            Pair.of("misc", AVAItems.PARACHUTE.get())
    );
    private final Player player;
    private final int imageWidth = 247;
    private final int imageHeight = 219;

    protected int leftPos;
    protected int topPos;
    private final Map<String, List<ModRecipeHolder<ModSimpleRecipe>>> craftableItems = new HashMap<>();
    private final Map<String, CategoryButton> categoryWidgets = new HashMap<>();
    private final List<ItemWidgets.ItemButton<GunCraftingGUI>> craftableWidgets= new ArrayList<>();
    private final List<ItemWidgets.DisplayItemWidget<GunCraftingGUI>> ingredientWidgets = new ArrayList<>();
    private ItemWidgets.DisplayItemWidget<GunCraftingGUI> resultDisplayWidget;
    /**
     * The default tab is the first entry.
     */
    private String selectedCategory = orderedCraftingCategory.getFirst().getA();
    /**
     * Holds an empty holder rather than null, so the render code can call isEmpty directly.
     */
    private ModRecipeHolder<ModSimpleRecipe> selectedRecipe = ModRecipeHolder.empty();

    public GunCraftingGUI(Player player)
    {
        super(Component.empty());
        this.player = player;
    }

    protected void initCraftableItems()
    {
        // Recipes grouped by category; craftableItems then stores map.get for each tab, which is
        // null for a name with no entry.
        Map<String, List<ModRecipeHolder<ModSimpleRecipe>>> map = ModRecipeHelper.getSimpleRecipeMap(minecraft.level, AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), AVARecipeCategory.AVA_CRAFTINGS.toArray(new String[0]));

        this.craftableItems.clear();

        for(Pair<String, Item> category : this.orderedCraftingCategory)
            this.craftableItems.put(category.getA(), map.get(category.getA()));
    }

    protected void clearAll()
    {
        this.children().clear();
        this.renderables.clear();
        this.craftableWidgets.clear();
        this.ingredientWidgets.clear();
        this.craftableItems.clear();
    }

    @Override
    protected void init()
    {
        // super.init runs first; clearAll then empties children and renderables before everything
        // is rebuilt.
        super.init();
        this.clearAll();

        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;

        this.initCraftableItems();

        // Tab grid of 3x6 with 22 px spacing. With eleven entries, row 0 holds 6 and row 1 holds
        // 5, and row 2 breaks at once at i=12.
        for(int row = 0; row < 3; row++)
        {
            for(int col = 0; col < 6; col++)
            {
                int i = row * 6 + col;

                if(i >= this.orderedCraftingCategory.size()) break;

                Pair<String, Item> category = orderedCraftingCategory.get(i);

                this.addRenderableWidget(CommonUtil.put(this.categoryWidgets, category.getA(), new CategoryButton(category.getA(), this.leftPos + 12 + 22 * col, this.topPos + 9 + 22 * row, category.getB())));
            }
        }

        for(int row = 0; row < 7; row++)
        {
            for(int col = 0; col < 12; col++)
            {
                // Copies captured by the lambda. Slot index is row*12+col, so row 1, column 2
                // selects entry 14 of the current category's list.
                final int finalRow = row;
                final int finalCol = col;

                this.addRenderableWidget(CommonUtil.append(this.craftableWidgets, ItemWidgets.select(this, null, this.leftPos + 16 + 18 * col, this.topPos + 82 + 18 * row, button -> this.setSelectedItem(finalRow * 12 + finalCol))));
            }
        }

        // Ten ingredient slots in two rows of five; ingredients past the tenth are not shown.
        for(int row = 0; row < 2; row++)
        {
            for(int col = 0; col < 5; col++)
            {
                this.addRenderableWidget(CommonUtil.append(this.ingredientWidgets, ItemWidgets.display(this, null, this.leftPos + 146 + 18 * col, this.topPos + 36 + 18 * row)));
            }
        }

        this.addRenderableWidget(new CraftButton(this.leftPos + 214, this.topPos + 25));

        // Created before the setSelectedItem call below, which writes to it.
        this.resultDisplayWidget = this.addRenderableWidget(ItemWidgets.display(this, null, this.leftPos + 148, this.topPos + 12));

        // setCategory must come before setSelectedItem(0), so the first recipe of the first
        // category is shown.
        this.setCategory(orderedCraftingCategory.getFirst().getA());
        this.setSelectedItem(0);
    }

    protected void onCraft()
    {
        // Sends only the recipe id; the matches check uses the player's current input and level on
        // the client.
        if(this.selectedRecipe != null && this.selectedRecipe.recipe().matches(ModPlayerRecipeInput.of(this.player), this.player.level()))
            DataToServerMessage.gunCrafting(this.selectedRecipe.id());
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        guiGraphics.blit(GUN_CRAFTING_GUI, x, y, 0, 0, this.imageWidth, this.imageHeight);

        // Draws the selected recipe's item name beside the result slot.
        if(!this.selectedRecipe.isEmpty())
            guiGraphics.drawString(this.font, this.selectedRecipe.item().getDescription(), this.leftPos + 171, this.topPos + 10, AVAConstants.AVA_HUD_TEXT_ORANGE.rgba());
    }

    class CategoryButton extends AbstractButton
    {
        private boolean selected;
        private final String category;
        private final Item item;

        public CategoryButton(String category, int x, int y, Item icon)
        {
            super(x, y, 22, 22, Component.empty());

            this.category = category;
            this.item = icon;
            // Tooltip text is the translation key ava.gui.tab.<category>.
            this.setTooltip(Tooltip.create(this.createNarrationMessage(), null));
        }

        @Override
        public void onPress()
        {
            GunCraftingGUI.this.setCategory(this.category);
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
        {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

            int x = 0;

            // A selected or hovered tab uses the sprite at u=22; otherwise u=0.
            if(this.selected || this.isHoveredOrFocused())
                x += this.width;

            graphics.blit(GUN_CRAFTING_GUI, this.getX(), this.getY(), x, 219, this.width, this.height);

            graphics.renderFakeItem(new ItemStack(this.item), this.getX() + 3, this.getY() + 3);
        }

        @Override
        protected MutableComponent createNarrationMessage()
        {
            return Component.translatable("ava.gui.tab." + this.category);
        }

        public boolean isSelected()
        {
            return this.selected;
        }

        public void setSelected(boolean selectedIn)
        {
            this.selected = selectedIn;
        }

        @Override
        public void updateWidgetNarration(NarrationElementOutput output)
        {
        }
    }

    protected void setCategory(String category)
    {
        this.selectedCategory = category;

        // Highlights only the tab whose category string equals the chosen one.
        this.categoryWidgets.values().forEach(b -> b.setSelected(b.category.equals(category)));

        List<ModRecipeHolder<ModSimpleRecipe>> list = this.craftableItems.get(this.selectedCategory);

        // Every slot is rewritten, so slots past the list's end show the empty holder's item
        // instead of the previous category's. selectedRecipe is left unchanged.
        for(int i = 0; i < this.craftableWidgets.size(); i++)
            this.craftableWidgets.get(i).setItem(CommonUtil.getOrDefault(list, i, ModRecipeHolder.empty()).item());
    }

    protected void setSelectedItem(int index)
    {
        List<ModRecipeHolder<ModSimpleRecipe>> list = this.craftableItems.get(this.selectedCategory);

        // An index past the list's end yields the empty holder, which clears the result and all
        // ingredient slots.
        this.selectedRecipe = CommonUtil.getOrDefault(list, index, ModRecipeHolder.empty());

        if(this.selectedRecipe.isEmpty())
        {
            this.resultDisplayWidget.setItem(Items.AIR);
            this.ingredientWidgets.forEach(w -> w.setItem(Items.AIR));
        }
        else
        {
            this.resultDisplayWidget.setItem(this.selectedRecipe.recipe().getResultStack());

            List<CountedIngredient> ingredients = this.selectedRecipe.recipe().ingredients();

            // Slots past the ingredient count receive CountedIngredient.EMPTY.
            for(int i = 0; i < this.ingredientWidgets.size(); i++)
                this.ingredientWidgets.get(i).setItem(CommonUtil.getOrDefault(ingredients, i, CountedIngredient.EMPTY));
        }
    }

    @OnlyIn(Dist.CLIENT)
    class CraftButton extends AbstractButton
    {
        private boolean selected;

        public CraftButton(int xIn, int yIn)
        {
            super(xIn, yIn, 22, 9, Component.empty());
        }

        @Override
        public void onPress()
        {
            if(!this.active) return;

            GunCraftingGUI.this.onCraft();
            this.selected = true;
        }

        @Override
        public void onRelease(double mouseX, double mouseY)
        {
            if(!this.active) return;
            this.selected = false;
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks)
        {
            // Recomputed each frame, so onPress sees the result of the last render.
            this.active = !GunCraftingGUI.this.selectedRecipe.isEmpty() && GunCraftingGUI.this.selectedRecipe.recipe().matches(ModPlayerRecipeInput.of(GunCraftingGUI.this.player), GunCraftingGUI.this.player.level());

            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

            // Sprites start at u=44. Hover adds one width (66), and hover plus selected gives 88.
            // Inactive always gives 88.
            int x = 44;

            if(this.active && this.isHoveredOrFocused())
                x += this.width;

            if(this.active && this.selected)
                x += this.width;

            if(!this.active) x += this.width * 2;

            graphics.blit(GUN_CRAFTING_GUI, this.getX(), this.getY(), x, 219, this.width, this.height);

            // Translated label in one of two colors, chosen by active.
            graphics.drawCenteredString(GunCraftingGUI.this.font, Component.translatable("ava.gui.widget.craft"), this.getX() + this.width / 2, this.getY(), this.active ? 54783 : 16711680);
        }

        @Override
        public void updateWidgetNarration(NarrationElementOutput output)
        {
        }
    }
}
