package dice.ava.item.armour;

import dice.ava.client.model.item.armour.AVAArmourModel;
import dice.ava.item.AVAItems;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * A piece of the mod's armour.
 */
public class AVAArmourItem extends ArmorItem {

    public AVAArmourItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
    }

    /**
     * Gives each of the mod's character armour items its model; the client does this once, when
     * the first one is drawn.
     */
    @OnlyIn(Dist.CLIENT)
    protected static void armourModels() {
        for (DeferredHolder<Item, ? extends Item> item : AVAItems.ITEMS.getEntries())
            if (item.get() instanceof CharacterArmourItem armour)
                armour.setModel(new AVAArmourModel<>());
    }

    /**
     * Whether all four armour slots of the entity hold the mod's armour.
     */
    public static boolean isFullEquipped(LivingEntity entity) {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET})
            if (!(entity.getItemBySlot(slot).getItem() instanceof AVAArmourItem))
                return false;
        return true;
    }
}
