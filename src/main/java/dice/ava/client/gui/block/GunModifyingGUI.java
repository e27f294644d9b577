package dice.ava.client.gui.block;

import dice.ava.block.container.GunTableContainer;
import dice.ava.gun.attachment.GunAttachmentManager;
import dice.ava.gun.attachment.GunAttachmentTypes;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.network.c2s.DataToServerMessage;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The gun modifying table's screen: for the gun in the slot a button for each attachment it takes,
 * with its price. A click installs the attachment, paying the price, or uninstalls an installed one.
 */
@OnlyIn(Dist.CLIENT)
public class GunModifyingGUI extends GunTableGUI {
    public GunModifyingGUI(GunTableContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void addRows() {
        if (!(shown.getItem() instanceof AVAGunItem gun))
            return;
        for (List<GunAttachmentTypes> types : gun.getAttachmentCategories().values())
            for (GunAttachmentTypes type : types) {
                boolean install = !GunAttachmentManager.of(shown).isInstalled(type);
                Component name = Component.translatable("ava.gui.attachment." + type.name().toLowerCase(Locale.ROOT));
                addRow(Component.translatable(install ? "ava.gui.install" : "ava.gui.uninstall", name),
                        b -> DataToServerMessage.gunModifying(install, type), type.getRecipe(), install);
            }
    }
}
