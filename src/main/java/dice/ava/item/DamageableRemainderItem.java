package dice.ava.item;

import api.dice.game.common.recipe.StackCraftingRemainder;

import dice.ava.util.AVAItemUtil;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * An item that damages itself after crafting, for example a tool.
 */
public class DamageableRemainderItem extends Item implements StackCraftingRemainder {
    public DamageableRemainderItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * The grid keeps a damaged copy of the input, so the tool survives crafting.
     */
    @Override
    public ItemStack getStackCraftingRemainder(ItemStack input) {
        return AVAItemUtil.damageItem(input.copy());
    }
}
