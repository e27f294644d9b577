/*
 * Base for table blocks backed by a GunTableTE. The two variants differ only in which block entity
 * subclass they create. Using the block without an item opens that block entity's menu on the
 * server, and the client just reports SUCCESS.
 */
package dice.ava.block.table;

import dice.ava.block.entity.GunTableTE;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public abstract class GunTable extends Block implements EntityBlock {

    public GunTable(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult ray) {
        // The menu is opened on the server only.
        if (!world.isClientSide) {
            BlockEntity tileentity = world.getBlockEntity(pos);
            // If the block entity is missing or of another type, no menu opens, yet the click
            // still returns SUCCESS.
            if (tileentity instanceof GunTableTE) {
                // The cast relies on a GunTableTE also being a MenuProvider.
                player.openMenu((MenuProvider) tileentity);
            }
        }

        return InteractionResult.SUCCESS;
    }

    public static class Modifying extends GunTable {

        public Modifying(Properties properties) {
            super(properties);
        }

        @Nullable
        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            // Each modifying table gets its own GunTableTE.Modifying at this position.
            return new GunTableTE.Modifying(pos, state);
        }
    }

    public static class Painting extends GunTable {

        public Painting(Properties properties) {
            super(properties);
        }

        @Nullable
        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            // Each painting table gets its own GunTableTE.Painting at this position.
            return new GunTableTE.Painting(pos, state);
        }
    }
}
