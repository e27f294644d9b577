package dice.ava.game.player;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.game.item.IAVAWeapon;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;

/**
 * The weapon categories a player carries, in their order. Each has the stack component that holds
 * an item's place within the category.
 */
public enum AVAEquipmentSlot {
    PRIMARY(AVADataComponents.TAG_ITEM_PRIMARY),
    SECONDARY(AVADataComponents.TAG_ITEM_SECONDARY),
    MELEE(AVADataComponents.TAG_ITEM_MELEE),
    PROJECTILE(AVADataComponents.TAG_ITEM_PROJECTILE),
    SPECIAL(AVADataComponents.TAG_ITEM_SPECIAL_WEAPON);

    private final Supplier<DataComponentType<Integer>> tag;

    AVAEquipmentSlot(Supplier<DataComponentType<Integer>> tag) {
        this.tag = tag;
    }

    public Supplier<DataComponentType<Integer>> getTag() {
        return tag;
    }

    /**
     * Whether the item is a weapon of this category.
     */
    public boolean test(Item item) {
        return item instanceof IAVAWeapon weapon && weapon.getWeaponClass().getSlot() == this;
    }
}
