package dice.ava.item.armour;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

/**
 * A piece of the mod's armour.
 */
public class AVAArmourItem extends ArmorItem {

    public AVAArmourItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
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
