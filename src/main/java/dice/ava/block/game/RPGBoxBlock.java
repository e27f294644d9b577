/*
 * Defines the RPG box, which has an OPEN state property, an RPGBoxTE for each box and a use
 * handler. The handler acts only on the server and works through the block entity: it reads
 * isOpened and hasWeapon, then either opens the box or takes the weapon out and hands the player a
 * fresh RPG-7 stack. The block entity is ticked through ITickableTileEntity::ticker on whichever
 * side asks.
 */
package dice.ava.block.game;

import dice.ava.block.entity.ITickableTileEntity;
import dice.ava.block.entity.RPGBoxTE;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A box holding an RPG-7: using it opens the lid, and using the open box takes the weapon out.
 */
public class RPGBoxBlock extends Block implements EntityBlock {

    /**
     * The lid as shown in the block state; the use handler decides by the block entity's isOpened,
     * not by this value.
     */
    public static final BooleanProperty OPEN = BooleanProperty.create("open");

    public RPGBoxBlock() {
        super(Properties.of().sound(SoundType.METAL).strength(3).noOcclusion());
        registerDefaultState(defaultBlockState().setValue(OPEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(OPEN);
    }

    /**
     * On the server a closed box opens, which restocks it; an open box still holding its RPG-7
     * hands it to the player.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The pattern match skips the use when the block entity is missing or of another kind; on
        // the client nothing happens here.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof RPGBoxTE box) {
            if (!box.isOpened()) {
                box.open();
            } else if (box.hasWeapon) {
                // pickUp runs on the box before the new stack is made and added.
                box.pickUp();
                player.getInventory().add(RPGBoxTE.createRPGStack());
            }
        }
        // SUCCESS is returned on both sides and in every state, so even an open, empty box
        // consumes the click.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new RPGBoxTE(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return ITickableTileEntity::ticker;
    }
}
