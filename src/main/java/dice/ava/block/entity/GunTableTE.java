/*
 * Block entities for two gun tables that serve as menu providers. The base class turns a
 * translation key into the menu title. Each nested subclass binds its own block entity type and
 * key and builds the matching GunTableContainer tied to this block's level and position.
 */
package dice.ava.block.entity;

import dice.ava.block.AVATEContainers;
import dice.ava.block.container.GunTableContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class GunTableTE extends BlockEntity implements MenuProvider {

    /**
     * This is a translation key rather than display text; getDisplayName wraps it in a
     * translatable component.
     */
    private final String name;

    protected GunTableTE(BlockEntityType<?> type, String name, BlockPos pos, BlockState state) {
        super(type, pos, state);
        this.name = name;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable(this.name);
    }

    public static class Modifying extends GunTableTE {
        public Modifying(BlockPos pos, BlockState state) {
            super(AVATEContainers.GUN_MODIFYING_TABLE_TE.get(), "ava.container.gun_modifying_table", pos, state);
        }

        @Nullable
        @Override
        public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
            // No menu is made while the block entity has no level; ContainerLevelAccess binds this
            // level and position so the menu can reach the block.
            return level == null ? null : new GunTableContainer.Attachment(containerId, inventory, ContainerLevelAccess.create(level, getBlockPos()));
        }
    }

    public static class Painting extends GunTableTE {
        public Painting(BlockPos pos, BlockState state) {
            super(AVATEContainers.GUN_PAINTING_TABLE_TE.get(), "ava.container.gun_painting_table", pos, state);
        }

        @Nullable
        @Override
        public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
            // Same as Modifying, but builds the painting container.
            return level == null ? null : new GunTableContainer.Painting(containerId, inventory, ContainerLevelAccess.create(level, getBlockPos()));
        }
    }
}
