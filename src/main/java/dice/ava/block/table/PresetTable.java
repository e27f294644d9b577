/*
 * A table block with an L-shaped profile, a 1-pixel base plus a 2-pixel back panel, passed to
 * DirectionalShapedBlock. Placing it creates a PresetTableTE. Using it opens PresetGUI only on the
 * logical client, and the server returns SUCCESS without further work.
 */
package dice.ava.block.table;

import api.dice.game.common.block.ModBlockUtil;

import dice.ava.block.base.DirectionalShapedBlock;
import dice.ava.block.entity.PresetTableTE;
import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.gui.block.PresetGUI;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.Shapes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.loading.FMLLoader;

import org.jetbrains.annotations.Nullable;

public class PresetTable extends DirectionalShapedBlock implements EntityBlock {

    public PresetTable(Properties properties) {
        // The two boxes are joined into one shape: a full-footprint base 1 pixel high, and a
        // full-height panel along the z 0 to 2 edge.
        super(properties, Shapes.or(
            // base
            ModBlockUtil.boxShapeShapes(0D, 0D, 0D, 16D, 1D, 16D),
            // panel
            ModBlockUtil.boxShapeShapes(0D, 1D, 0D, 16D, 16D, 2D)
        ));
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult ray) {
        // Opens the screen on the logical client of a client installation. The server only returns
        // SUCCESS, and the block entity is not consulted here.
        if (FMLLoader.getDist().isClient() && world.isClientSide()) {
            this.openScreen();
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * OnlyIn keeps the reference to PresetGUI off the dedicated server. The method is only reached
     * behind the client dist check.
     */
    @OnlyIn(Dist.CLIENT)
    private void openScreen() {
        // The GUI is built with no arguments, so it is not given this table's position or block
        // entity.
        AVAClientGameHandler.setDeferredScreen(new PresetGUI());
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed table gets its own PresetTableTE at its position.
        return new PresetTableTE(pos, state);
    }
}
