package dice.ava.client.gui.block;

import api.dice.game.common.recipe.ModSimpleRecipe;

import dice.ava.block.container.GunTableContainer;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.network.c2s.DataToServerMessage;
import dice.ava.recipe.AVARecipeCategory;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The gun colouring table's screen: for the gun in the slot a button for each other skin of its
 * plain gun (the plain gun itself among them), with the paints it costs. A click paints the gun,
 * paying the paints.
 */
@OnlyIn(Dist.CLIENT)
public class GunPaintingGUI extends GunTableGUI {
    public GunPaintingGUI(GunTableContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void addRows() {
        if (!(shown.getItem() instanceof AVAGunItem gun))
            return;
        for (ModSimpleRecipe skin : AVARecipeCategory.getGunPaintingRecipeMap().getOrDefault(gun.getMaster(), List.of()))
            if (skin.getResult() != gun)
                addRow(skin.getResult().getDescription(), b -> DataToServerMessage.gunPainting(skin.getResult()), skin, true);
    }
}
