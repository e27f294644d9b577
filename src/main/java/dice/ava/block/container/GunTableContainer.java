package dice.ava.block.container;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVATEContainers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The menu of a gun table: the table's one slot, where the player puts the gun the table's actions
 * read and replace, and the player's inventory. A gun left in the slot goes back to the player
 * when the menu closes.
 */
public abstract class GunTableContainer extends AbstractContainerMenu {

    /**
     * Slot 0 is the table's slot.
     */
    public final IItemHandlerModifiable handler = new ItemStackHandler(1);
    private final ContainerLevelAccess access;
    private final Block table;

    protected GunTableContainer(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access, Block table) {
        super(type, containerId);
        this.access = access;
        this.table = table;
        addSlot(new SlotItemHandler(handler, 0, 8, 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, 140 + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inventory, col, 8 + col * 18, 198));
    }

    /**
     * On the server, the gun left in the table's slot goes back to the player, or is dropped at
     * the player when the inventory is full.
     */
    @Override
    public void removed(Player player) {
        super.removed(player);
        access.execute((level, pos) -> {
            if (!player.getInventory().add(handler.getStackInSlot(0)))
                player.spawnAtLocation(handler.getStackInSlot(0));
            handler.setStackInSlot(0, ItemStack.EMPTY);
        });
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, this.table);
    }

    /**
     * A shift-click moves nothing; the gun is clicked into the table's slot.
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
