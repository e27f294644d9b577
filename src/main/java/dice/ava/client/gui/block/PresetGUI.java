package dice.ava.client.gui.block;

import api.dice.game.client.screen.components.ItemWidgets;
import api.dice.game.common.io.DataTypes;

import dice.ava.game.competitive.CompetitiveModeClient;
import dice.ava.game.player.AVAEquipmentSlot;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The preset table's screen: edits the client's three presets, which the preset keys send. The
 * buttons 1 to 3 pick the preset; below, the preset's weapon of each equipment category, and,
 * for the category clicked there, every weapon of it, the one clicked going into the preset.
 */
@OnlyIn(Dist.CLIENT)
public class PresetGUI extends Screen {
    private int preset;
    private AVAEquipmentSlot category = AVAEquipmentSlot.PRIMARY;

    public PresetGUI() {
        super(Component.empty());
    }

    /**
     * The preset's key of the category, as Preset reads it: "primary" for PRIMARY.
     */
    private static String key(AVAEquipmentSlot slot) {
        return slot.name().toLowerCase();
    }

    @Override
    protected void init() {
        int left = this.width / 2 - 90;
        int top = this.height / 2 - 100;
        CompoundTag compound = CompetitiveModeClient.PRESETS[this.preset];

        // The chosen preset's button is inactive.
        for (int i = 0; i < CompetitiveModeClient.PRESETS.length; i++) {
            int index = i;
            this.addRenderableWidget(Button.builder(Component.literal(String.valueOf(i + 1)), button -> {
                this.preset = index;
                this.rebuildWidgets();
            }).bounds(left + 22 * i, top, 20, 20).build()).active = i != this.preset;
        }

        for (AVAEquipmentSlot slot : AVAEquipmentSlot.values())
            this.addRenderableWidget(ItemWidgets.select(this, DataTypes.ITEM.read(compound, key(slot)), left + 20 * slot.getIndex(), top + 30, button -> {
                this.category = slot;
                this.rebuildWidgets();
            })).setSelected(slot == this.category);

        // Ten a row.
        List<Item> weapons = BuiltInRegistries.ITEM.stream().filter(this.category::test).toList();
        for (int i = 0; i < weapons.size(); i++) {
            Item weapon = weapons.get(i);
            this.addRenderableWidget(ItemWidgets.select(this, weapon, left + 18 * (i % 10), top + 66 + 18 * (i / 10), button -> {
                DataTypes.ITEM.write(compound, key(this.category), weapon);
                this.rebuildWidgets();
            }));
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The category keys' names: "Primary weapon" for PRIMARY.
        graphics.drawString(this.font, Component.translatable("ava.keybindings.tab.cat" + (this.category.getIndex() + 1)), this.width / 2 - 90, this.height / 2 - 46, 0xFFFFFF);
    }
}
