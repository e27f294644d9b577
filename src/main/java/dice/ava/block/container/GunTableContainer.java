package dice.ava.block.container;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVATEContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.wrapper.PlayerInvWrapper;
import net.neoforged.neoforge.items.wrapper.RangedWrapper;

/**
 * The menu of a gun table. Its one slot is the player's held gun: the table's actions read and
 * replace the gun in that inventory slot, so the gun never leaves the player.
 */
public abstract class GunTableContainer extends AbstractContainerMenu {

    /**
     * Slot 0 is the hotbar slot the player held when the menu opened.
     */
    public final IItemHandlerModifiable handler;
    private final ContainerLevelAccess access;
    private final Block table;

    protected GunTableContainer(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access, Block table) {
        super(type, containerId);
        this.handler = new RangedWrapper(new PlayerInvWrapper(inventory), inventory.selected, inventory.selected + 1);
        this.access = access;
        this.table = table;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, this.table);
    }

    /**
     * The slot is the player's own, so there is nothing to move.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    /**
     * The gun modifying table's menu, where attachments are installed.
     */
    public static class Attachment extends GunTableContainer {
        public Attachment(int containerId, Inventory inventory) {
            this(containerId, inventory, ContainerLevelAccess.NULL);
        }

        public Attachment(int containerId, Inventory inventory, ContainerLevelAccess access) {
            super(AVATEContainers.GUN_MODIFYING_TABLE_CONTAINER.get(), containerId, inventory, access, AVABlocks.GUN_MODIFYING_TABLE.get());
        }
    }

    /**
     * The gun colouring table's menu, where the gun is painted in another skin.
     */
    public static class Painting extends GunTableContainer {
        public Painting(int containerId, Inventory inventory) {
            this(containerId, inventory, ContainerLevelAccess.NULL);
        }

        public Painting(int containerId, Inventory inventory, ContainerLevelAccess access) {
            super(AVATEContainers.GUN_PAINTING_TABLE_CONTAINER.get(), containerId, inventory, access, AVABlocks.GUN_COLOURING_TABLE.get());
        }
    }
}
