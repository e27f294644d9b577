// Stand-in for Minecraft 1.21.1's AbstractContainerMenu: a menu a player has open, of one menu type.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

public abstract class AbstractContainerMenu {
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;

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

    /** Called when the player closes the menu. */
    public void removed(Player player) {
    }

    /** The block is still at the access's position and the player within 8 blocks of its centre. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.position().add(0, player.getEyeHeight(), 0).distanceTo(Vec3.atCenterOf(pos)) <= 8, true);
    }
}
