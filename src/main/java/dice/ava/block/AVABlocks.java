package dice.ava.block;

import dice.ava.block.base.AVAScreenBlock;
import dice.ava.block.decoration.VoidWaterBlock;
import dice.ava.block.game.ControllerBlock;
import dice.ava.block.game.ExplosiveBarrelBlock;
import dice.ava.block.game.PlayerBoostBlock;
import dice.ava.block.game.RPGBoxBlock;
import dice.ava.block.repairable.RepairableBlock;
import dice.ava.block.table.GunTable;
import dice.ava.block.table.MasteryTable;
import dice.ava.block.table.PresetTable;

import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's blocks.
 */
public class AVABlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("ava");

    /**
     * The two bomb sites of a demolition map; a C4 can be planted near one.
     */
    public static final DeferredBlock<Block> SITE_A = BLOCKS.register("site_a", () -> new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F)));
    public static final DeferredBlock<Block> SITE_B = BLOCKS.register("site_b", () -> new Block(BlockBehaviour.Properties.of().strength(-1.0F, 3600000.0F)));

    /**
     * A see-through block for trying things out on a map.
     */
    public static final DeferredBlock<Block> TEST_BLOCK = BLOCKS.register("test_block", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)));

    /**
     * The mod's glass blocks.
     */
    public static final List<DeferredBlock<Block>> GLASS_BLOCKS = List.of(
            BLOCKS.register("clear_glass", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.GLASS)))
    );

    /**
     * The mod's plain glass panes, drawn translucent: none yet (the glass fences and walls of
     * AVABuildingBlocks are panes by tag and set one by one).
     */
    public static final List<DeferredBlock<Block>> GLASS_PANE_BLOCKS = List.of();

    /**
     * A flower pot that breaks and is repaired with the map.
     */
    public static final DeferredBlock<RepairableBlock> REPAIRABLE_FLOWER_POT = BLOCKS.register("repairable_flower_pot", () -> new RepairableBlock(BlockBehaviour.Properties.of().instabreak().noOcclusion(), Block.box(5.0D, 0.0D, 5.0D, 11.0D, 6.0D, 11.0D)));

    /**
     * Game blocks: the explosive barrel, the RPG box, the redstone controller panel, the boost pads
     * and the ammo kit supplier.
     */
    public static final DeferredBlock<ExplosiveBarrelBlock> EXPLOSIVE_BARREL = BLOCKS.register("explosive_barrel", ExplosiveBarrelBlock::new);
    public static final DeferredBlock<RPGBoxBlock> RPG_BOX = BLOCKS.register("rpg_box", RPGBoxBlock::new);
    public static final DeferredBlock<ControllerBlock> CONTROLLER = BLOCKS.register("controller", ControllerBlock::new);
    public static final DeferredBlock<PlayerBoostBlock> ATTACK_DAMAGE_BOOST = BLOCKS.register("attack_damage_boost", () -> new PlayerBoostBlock(BlockBehaviour.Properties.of(), PlayerBoostBlock.BoostType.ATTACK_DAMAGE));
    public static final DeferredBlock<PlayerBoostBlock> HEALTH_BOOST = BLOCKS.register("health_boost", () -> new PlayerBoostBlock(BlockBehaviour.Properties.of(), PlayerBoostBlock.BoostType.HEALTH));
    public static final DeferredBlock<Block> AMMO_KIT_SUPPLIER = BLOCKS.register("ammo_kit_supplier", () -> new Block(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5)));

    /**
     * The tables whose menus modify and paint the held gun.
     */
    public static final DeferredBlock<GunTable> GUN_MODIFYING_TABLE = BLOCKS.register("gun_modifying_table", () -> new GunTable.Modifying(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5).noOcclusion()));
    public static final DeferredBlock<GunTable> GUN_COLOURING_TABLE = BLOCKS.register("gun_colouring_table", () -> new GunTable.Painting(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5).noOcclusion()));

    /**
     * The tables whose screens craft the mod's simple recipes (guns, and building blocks), give
     * the held gun its mastery and edit the competitive presets.
     */
    public static final DeferredBlock<AVAScreenBlock> GUN_CRAFTING_TABLE = BLOCKS.register("gun_crafting_table", () -> new AVAScreenBlock(BlockBehaviour.Properties.of().sound(SoundType.METAL).strength(5).noOcclusion(), AVAScreenBlock.GUN_CRAFTING));
    public static final DeferredBlock<AVAScreenBlock> BUILDERS_TABLE = BLOCKS.register("builders_table", () -> new AVAScreenBlock(BlockBehaviour.Properties.of().strength(5).noOcclusion(), AVAScreenBlock.BUILDERS));
    public static final DeferredBlock<MasteryTable> MASTERY_TABLE = BLOCKS.register("mastery_table", () -> new MasteryTable(BlockBehaviour.Properties.of().strength(50, 1200)));
    public static final DeferredBlock<PresetTable> PRESET_TABLE = BLOCKS.register("preset_table", () -> new PresetTable(BlockBehaviour.Properties.of().strength(5).noOcclusion()));

    /**
     * Still water to look at, which nothing collides with.
     */
    public static final DeferredBlock<VoidWaterBlock> VOID_WATER = BLOCKS.register("void_water", VoidWaterBlock::new);
}
