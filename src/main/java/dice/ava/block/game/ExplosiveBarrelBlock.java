/*
 * Defines the barrel block with a three-value PHASE state and passes its ticking to the block
 * entity. Every barrel gets an ExplosiveBarrelTE, and ITickableTileEntity::ticker runs it.
 */
package dice.ava.block.game;

import dice.ava.block.entity.ExplosiveBarrelTE;
import dice.ava.block.entity.ITickableTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A barrel that bullets wear down and that explodes when it has no health left; its block entity
 * keeps the health.
 */
public class ExplosiveBarrelBlock extends Block implements EntityBlock {

    /**
     * How worn the barrel looks: 0 whole, 1 damaged, 2 exploded.
     */
    public static final IntegerProperty PHASE = IntegerProperty.create("phase", 0, 2);

    public ExplosiveBarrelBlock() {
        // noOcclusion keeps neighbouring faces drawn, since the barrel is not treated as a full
        // opaque cube; strength 3 sets both hardness and blast resistance.
        super(Properties.of().sound(SoundType.METAL).strength(3).noOcclusion());
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PHASE);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ExplosiveBarrelTE(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No side or type check is made here. The same ticker is returned for client and server
        // levels alike, leaving any such distinction to ITickableTileEntity::ticker.
        return ITickableTileEntity::ticker;
    }
}
