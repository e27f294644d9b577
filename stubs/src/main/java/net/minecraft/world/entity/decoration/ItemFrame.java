// Stand-in for Minecraft 1.21.1's ItemFrame: an entity that shows one item stack.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemFrame(EntityType<? extends ItemFrame> type, Level level) {
        super(type, level);
    }

    public ItemStack getItem() {
        return item;
    }

    /** Holds a copy of one of the stack's items. */
    public void setItem(ItemStack stack) {
        this.item = stack.copyWithCount(1);
    }
}
