/*
 * Registers the block entity types and the menu types. Each block entity type is built in its
 * supplier from a factory and the block it may sit in, read from AVABlocks with get(). This works
 * only after the block registry is filled, which NeoForge does before block entity types.
 */
package dice.ava.block;

import dice.ava.block.container.GunTableContainer;
import dice.ava.block.entity.ExplosiveBarrelTE;
import dice.ava.block.entity.GunTableTE;
import dice.ava.block.entity.PresetTableTE;
import dice.ava.block.entity.RPGBoxTE;
import dice.ava.block.repairable.RepairableTileEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's block entity types and menu types.
 */
public class AVATEContainers {

    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "ava");

    /**
     * Builder.of lists the only blocks this type may sit in, so another repairable block would
     * have to be added to this call; build(null) means no data fixer type.
     */
    public static final Supplier<BlockEntityType<RepairableTileEntity>> REPAIRABLE_TE = TILE_ENTITIES.register("repairable", () -> BlockEntityType.Builder.of(RepairableTileEntity::new, AVABlocks.REPAIRABLE_FLOWER_POT.get()).build(null));
    public static final Supplier<BlockEntityType<ExplosiveBarrelTE>> EXPLOSIVE_BARREL_TE = TILE_ENTITIES.register("explosive_barrel", () -> BlockEntityType.Builder.of(ExplosiveBarrelTE::new, AVABlocks.EXPLOSIVE_BARREL.get()).build(null));
    public static final Supplier<BlockEntityType<RPGBoxTE>> RPG_BOX_TE = TILE_ENTITIES.register("rpg_box", () -> BlockEntityType.Builder.of(RPGBoxTE::new, AVABlocks.RPG_BOX.get()).build(null));
    public static final Supplier<BlockEntityType<GunTableTE.Modifying>> GUN_MODIFYING_TABLE_TE = TILE_ENTITIES.register("gun_modifying_table", () -> BlockEntityType.Builder.of(GunTableTE.Modifying::new, AVABlocks.GUN_MODIFYING_TABLE.get()).build(null));
    /**
     * Registered as gun_painting_table, while its block is registered as gun_colouring_table.
     */
    public static final Supplier<BlockEntityType<GunTableTE.Painting>> GUN_PAINTING_TABLE_TE = TILE_ENTITIES.register("gun_painting_table", () -> BlockEntityType.Builder.of(GunTableTE.Painting::new, AVABlocks.GUN_COLOURING_TABLE.get()).build(null));
    public static final Supplier<BlockEntityType<PresetTableTE>> PRESET_TABLE_TE = TILE_ENTITIES.register("preset_table", () -> BlockEntityType.Builder.of(PresetTableTE::new, AVABlocks.PRESET_TABLE.get()).build(null));

    /**
     * The mod's menu types.
     */
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(BuiltInRegistries.MENU, "ava");

    /**
     * MenuType keeps the constructor reference that builds the menu on the client, and VANILLA_SET
     * leaves the menu enabled in any world. Block entity types and menu types are separate
     * registries, so sharing a name does not clash.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<GunTableContainer>> GUN_MODIFYING_TABLE_CONTAINER = CONTAINERS.register("gun_modifying_table", () -> new MenuType<>(GunTableContainer.Attachment::new, FeatureFlags.VANILLA_SET));
    public static final DeferredHolder<MenuType<?>, MenuType<GunTableContainer>> GUN_PAINTING_TABLE_CONTAINER = CONTAINERS.register("gun_painting_table", () -> new MenuType<>(GunTableContainer.Painting::new, FeatureFlags.VANILLA_SET));
}
