package dice.ava.gun.property;

import net.minecraft.world.item.ItemStack;

/**
 * An item that is aimed through a scope type.
 */
public interface IScopedItem {

    IScopeType getScopeType(ItemStack stack);
}
