// Stand-in for Minecraft 1.21.1's AbstractContainerMenu: a menu a player has open, of one menu type.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

public abstract class AbstractContainerMenu {
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    /** The slots the menu's screen shows, numbered in the order they were added. */
    public final NonNullList<Slot> slots = NonNullList.create();
    /** The stack the mouse holds, picked up from a slot. */
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null)
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** Whether the player may keep the menu open; the server closes it once this is false. */
    public abstract boolean stillValid(Player player);

    /** Moves the stack of the slot elsewhere, as a shift-click does; returns what was left. */
    public abstract ItemStack quickMoveStack(Player player, int index);

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    /**
     * A click on the slot: a shift-click moves its stack; a left click picks up, puts down or swaps
     * the whole stack, a right click half of it or one item.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (slotId < 0 || slotId >= slots.size())
            return;
        if (clickType == ClickType.QUICK_MOVE) {
            quickMoveStack(player, slotId);
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack stack = slot.getItem();
        if (stack.isEmpty() && carried.isEmpty())
            return;
        if (carried.isEmpty()) {
            int taken = button == 0 ? stack.getCount() : (stack.getCount() + 1) / 2;
            carried = stack.copyWithCount(taken);
            slot.set(stack.getCount() == taken ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - taken));
        } else if (slot.mayPlace(carried)) {
            if (stack.isEmpty() || ItemStack.isSameItemSameComponents(stack, carried)) {
                int placed = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - stack.getCount());
                if (placed > 0) {
                    slot.set(carried.copyWithCount(stack.getCount() + placed));
                    carried.shrink(placed);
                    if (carried.isEmpty())
                        carried = ItemStack.EMPTY;
                }
            } else {
                slot.set(carried);
                carried = stack;
            }
        }
    }

    /** Called when the player closes the menu: on the server the carried stack goes back to the inventory. */
    public void removed(Player player) {
        if (!player.level().isClientSide() && !carried.isEmpty())
            player.getInventory().add(carried);
        carried = ItemStack.EMPTY;
    }

    /** The block is still at the access's position and the player within 8 blocks of its centre. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.position().add(0, player.getEyeHeight(), 0).distanceTo(Vec3.atCenterOf(pos)) <= 8, true);
    }
}
