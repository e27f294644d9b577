package dice.ava.block;

import dice.ava.block.repairable.RepairableTileEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's block entity types.
 */
public class AVATEContainers {

    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "ava");

    public static final Supplier<BlockEntityType<RepairableTileEntity>> REPAIRABLE_TE = TILE_ENTITIES.register("repairable", () -> BlockEntityType.Builder.of(RepairableTileEntity::new, AVABlocks.REPAIRABLE_FLOWER_POT.get()).build(null));
}
