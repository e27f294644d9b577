/*
 * Drives the mod's blocks on a live server. The explosive barrel is driven through bullet traces
 * and through direct attacks and heals. The RPG box and the controller are driven through mouse
 * and key input on the client, and the boost pads by the player standing on them. The tests also
 * open the gun modifying table's menu and check the shapes and placement of void water,
 * ShapedParentBlock and the controller. The launcher starts once, and the level and player are
 * shared, so each test works at its own x and moves the player there, and tests that change the
 * player set some of its state back at the end.
 */
package dice.ava.block;

import api.dice.game.common.raytrace.VisionTracerBuilder;

import dice.ava.block.base.ShapedParentBlock;
import dice.ava.block.container.GunTableContainer;
import dice.ava.block.entity.ExplosiveBarrelTE;
import dice.ava.block.entity.RPGBoxTE;
import dice.ava.block.game.ControllerBlock;
import dice.ava.block.game.ExplosiveBarrelBlock;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.gun.bullet.BulletImpactHandler;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The jobs of the game blocks, the gun tables and the shaped blocks, each in its own spot of the
 * world.
 */
class AVABlocksTest {

    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
        player = game.player;
        // The stone floor at y 62 spans x 15 to 47 and z -5 to 15, which lies under the RPG box,
        // controller and boost pad tests.
        game.command("/fill 15 62 -5 47 62 15 minecraft:stone");
    }

    private static BlockState place(BlockPos pos, Block block) {
        // The state is read back from the level after the update rather than taken from the
        // default state.
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        return level.getBlockState(pos);
    }

    /**
     * A zombie that keeps the source of the last damage it took.
     */
    static class Target extends Zombie {
        /**
         * Null until the first hurt call; the tests read its entity to see whom the damage was
         * credited to.
         */
        DamageSource source;

        Target(double x, double z) {
            super(EntityType.ZOMBIE, AVABlocksTest.level);
            moveTo(x, 64, z, 0, 0);
            // The constructor adds the zombie to the level, so a new Target is live at y 64 as
            // soon as it is built.
            level.addFreshEntity(this);
        }

        @Override
        public boolean hurt(DamageSource source, float amount) {
            // Recorded before the zombie's own handling, so the source is kept even when
            // super.hurt refuses the damage.
            this.source = source;
            return super.hurt(source, amount);
        }
    }

    @Test
    void shotBarrelExplodesCreditingTheShooter() {
        BlockPos pos = new BlockPos(0, 64, 3);
        place(pos, AVABlocks.EXPLOSIVE_BARREL.get());
        player.moveTo(0.5, 64, -20, 0, 0);
        Target target = new Target(2.5, 3.5);
        for (int shot = 1; shot <= 2; shot++) {
            // Each shot traces along +Z at y 64.5 from z 0.5 to 10, through the barrel's block at
            // z 3.
            BulletImpactHandler.INSTANCE.doBulletTrace(level, player, new ItemStack(Items.STICK), VisionTracerBuilder.ofEntity(player, new Vec3(0.5, 64.5, 0.5))
                    .withDest(new Vec3(0.5, 64.5, 10)).build(true), BulletImpactHandler.INSTANCE, 90, 10, 0, false);
            game.tick(1);
            // Each shot moves the phase up by one, so the second shot brings the barrel to phase
            // 2, the phase at which it explodes.
            assertEquals(shot, level.getBlockState(pos).getValue(ExplosiveBarrelBlock.PHASE));
        }
        // The target stands two blocks beside the barrel, and the blast damage names the shooter
        // as its entity.
        assertTrue(target.getHealth() < 20);
        assertSame(player, target.source.getEntity());
    }

    /**
     * 100 health and up is phase 0, 1 to 99 phase 1, 0 phase 2; damage is truncated to whole
     * health, the barrel explodes once at 0, and any heal re-arms it.
     */
    @Test
    void barrelPhasesExplodeOnceAndHealingRearms() {
        BlockPos pos = new BlockPos(10, 64, 0);
        place(pos, AVABlocks.EXPLOSIVE_BARREL.get());
        player.moveTo(10.5, 64, -20, 0, 0);
        ExplosiveBarrelTE barrel = (ExplosiveBarrelTE) level.getBlockEntity(pos);
        // 80 damage keeps phase 0, so health is still at least 100; half a point more then moves
        // it to phase 1, so the 80 left exactly 100.
        barrel.attack(player, 80);
        game.tick(1);
        assertEquals(0, level.getBlockState(pos).getValue(ExplosiveBarrelBlock.PHASE));
        barrel.attack(null, 0.5F);
        game.tick(1);
        assertEquals(1, level.getBlockState(pos).getValue(ExplosiveBarrelBlock.PHASE));

        Target first = new Target(12, 0.5);
        // This killing attack names no attacker, yet the blast is credited to the player from the
        // first attack.
        barrel.attack(null, 500);
        game.tick(1);
        assertEquals(2, level.getBlockState(pos).getValue(ExplosiveBarrelBlock.PHASE));
        assertSame(player, first.source.getEntity());
        Target second = new Target(10.5, 2);
        // A target placed after the blast takes nothing over five ticks, because the barrel stays
        // at phase 2 without exploding again.
        game.tick(5);
        assertNull(second.source);

        // Even a heal of 0 re-arms the barrel while it sits at 0 health, so it explodes again on
        // the next tick, and the second target is hit and credited to the player.
        barrel.heal(0);
        game.tick(1);
        assertSame(player, second.source.getEntity());
        // 500 brings health back to 100 or more, which is phase 0.
        barrel.heal(500);
        game.tick(1);
        assertEquals(0, level.getBlockState(pos).getValue(ExplosiveBarrelBlock.PHASE));
    }

    private static void click() {
        // Pressing and releasing around a single tick gives the client exactly one right-click.
        game.minecraft.getWindow().setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, true);
        game.tick(1);
        game.minecraft.getWindow().setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, false);
    }

    @Test
    void rpgBoxOpensRestockedHandsOutItsRpgAndClosesAfter100Ticks() {
        BlockPos pos = new BlockPos(20, 64, 2);
        place(pos, AVABlocks.RPG_BOX.get());
        RPGBoxTE box = (RPGBoxTE) level.getBlockEntity(pos);
        box.pickUp();
        // With the inventory empty, the RPG the box hands out lands in slot 0.
        player.getInventory().clearContent();
        // Feet at y 63 put the eyes level with the box at y 64, facing it along +Z.
        player.moveTo(20.5, 63, 0.5, 0, 0);
        click();
        assertTrue(box.isOpened());
        assertTrue(box.hasWeapon);
        // The first click opened and restocked the box; this second click takes the RPG out.
        click();
        ItemStack rpg = player.getInventory().getItem(0);
        assertSame(AVAItems.RPG7.get(), rpg.getItem());
        // The RPG comes with an inner capacity of 2 and its ammo set to the gun's full capacity.
        assertEquals(2, rpg.get(AVADataComponents.TAG_ITEM_INNER_CAPACITY));
        assertEquals(((AVAGunItem) rpg.getItem()).getCapacity(rpg, true), rpg.get(AVADataComponents.TAG_ITEM_AMMO));
        assertFalse(box.hasWeapon);
        // Counting each click's own tick, the box is still open 99 ticks after the tick that
        // opened it and closes on the 100th.
        game.tick(98);
        assertTrue(box.isOpened());
        game.tick(1);
        assertFalse(box.isOpened());
    }

    @Test
    void heldInteractionTogglesControllerThatPowersItsNeighboursAndWall() {
        BlockPos pos = new BlockPos(30, 64, 10);
        BlockPos wall = pos.relative(Direction.NORTH);
        place(wall, Blocks.STONE);
        place(pos, AVABlocks.CONTROLLER.get());
        // Facing north, a step from the plate, eyes level with it.
        player.moveTo(30.5, 63, 11.5, 180, 0);
        // The first pass switches the controller on and the second switches it off, so both
        // directions are checked.
        for (boolean active : new boolean[]{true, false}) {
            game.minecraft.getWindow().setKey(GLFW.GLFW_KEY_E, true);
            // Holding E for 120 ticks does not yet toggle it; one more held tick and then a
            // release does.
            game.tick(120);
            assertEquals(!active, level.getBlockState(pos).getValue(ControllerBlock.ACTIVATE));
            game.tick(1);
            game.minecraft.getWindow().setKey(GLFW.GLFW_KEY_E, false);
            game.tick(1);
            assertEquals(active, level.getBlockState(pos).getValue(ControllerBlock.ACTIVATE));
            assertEquals(active, level.hasNeighborSignal(pos.relative(Direction.EAST)));
            // A direct signal of 15 into the wall, together with the signal seen on the wall's far
            // side, shows the controller powering the wall strongly enough to carry through it.
            assertEquals(active ? 15 : 0, level.getDirectSignalTo(wall));
            assertEquals(active, level.hasNeighborSignal(wall.relative(Direction.NORTH)));
        }
    }

    @Test
    void boostPadTradesALevelPerCooldownUpToTwenty() {
        BlockPos pos = new BlockPos(40, 64, 0);
        place(pos, AVABlocks.ATTACK_DAMAGE_BOOST.get());
        place(pos.offset(5, 0, 0), AVABlocks.HEALTH_BOOST.get());
        AVAPlayerData data = AVAPlayerData.player(player);
        game.command("/experience add @s 2 levels");
        // Drops the command's feedback so that the next takeMessages holds only the boost message.
        game.takeMessages();
        player.moveTo(40.5, 64, 0.5, 0, 0);
        game.tick(1);
        assertEquals(1, data.getAttackDamageBoost());
        assertEquals(1, player.experienceLevel);
        assertEquals(List.of("ava.chat.boost_changed.attack: 1, 1"), game.takeMessages());
        // Five ticks later no second level has been traded, but by 30 ticks after that another has
        // gone, so the cooldown ends somewhere in between.
        game.tick(5);
        assertEquals(1, data.getAttackDamageBoost());
        game.tick(30);
        assertEquals(2, data.getAttackDamageBoost());
        assertEquals(0, player.experienceLevel);

        // At a health boost of 20, standing on the pad costs no level, since 20 is the cap.
        data.setHealthBoost(20);
        player.experienceLevel = 1;
        player.moveTo(45.5, 64, 0.5, 0, 0);
        game.tick(1);
        assertEquals(20, data.getHealthBoost());
        assertEquals(1, player.experienceLevel);
        // A point of maximum health a level.
        assertEquals(40, player.getMaxHealth());
        // Reset because the player, and so its data, is shared with the other tests.
        data.setHealthBoost(0);
    }

    @Test
    void gunTablesOpenTheirMenuWhereTheGunIsPutInTheTablesSlot() {
        BlockPos pos = new BlockPos(50, 64, 0);
        player.moveTo(50.5, 64, -1.5, 0, 0);
        // Selecting slot 2 puts the gun in the main hand.
        player.getInventory().selected = 2;
        ItemStack gun = new ItemStack(AVAItems.M4A1.get());
        player.getInventory().setItem(2, gun);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false);

        assertEquals(InteractionResult.SUCCESS, place(pos, AVABlocks.GUN_MODIFYING_TABLE.get()).useWithoutItem(level, player, hit));
        GunTableContainer menu = assertInstanceOf(GunTableContainer.Attachment.class, player.containerMenu);
        // The hotbar's third slot, after the table's and the 27 of the inventory, picked up and put in the table.
        menu.clicked(30, 0, ClickType.PICKUP, player);
        // The picked-up gun is put into the table's slot 0, leaving the main hand empty.
        menu.clicked(0, 0, ClickType.PICKUP, player);
        assertTrue(menu.handler.getStackInSlot(0).is(AVAItems.M4A1.get()));
        assertTrue(player.getMainHandItem().isEmpty());

        // Too far from the table, the menu closes and the gun comes back.
        player.moveTo(50.5, 64, -20, 0, 0);
        // One tick at 20 blocks away is enough to close the menu and give the gun back.
        game.tick(1);
        assertNull(player.containerMenu);
        assertTrue(player.getInventory().contains(gun));
        // Set back to 0 because the player is shared with the other tests.
        player.getInventory().selected = 0;
    }

    @Test
    void voidWaterAndShapedBlocksGiveTheirShapes() {
        BlockPos pos = new BlockPos(60, 64, 0);
        player.moveTo(60.5, 64, -1.5, 90, 0);
        BlockState water = place(pos, AVABlocks.VOID_WATER.get());
        // A box well inside the void water's block meets no collision, while its visual shape is a
        // full block.
        assertTrue(level.noBlockCollision(null, new AABB(60.2, 64.2, 0.2, 60.8, 64.8, 0.8)));
        assertSame(Shapes.block(), water.getVisualShape(level, pos, CollisionContext.empty()));
        // Placed by a player looking west, it faces east, back toward them.
        assertEquals(Direction.EAST, AVABlocks.VOID_WATER.get().getStateForPlacement(new BlockPlaceContext(player, pos)).getValue(HorizontalDirectionalBlock.FACING));

        // A half-height base and a 4x4 post above it; the block's shape is read back as these two
        // boxes, base first.
        VoxelShape base = Block.box(0, 0, 0, 16, 8, 16), post = Block.box(6, 8, 6, 10, 16, 10);
        ShapedParentBlock lamp = new ShapedParentBlock(BlockBehaviour.Properties.of(), Blocks.STONE, base, post);
        assertEquals(List.of(base.toAabbs().get(0), post.toAabbs().get(0)), lamp.defaultBlockState().getShape(level, pos).toAabbs());
        assertSame(Blocks.STONE, lamp.getParent());
        // Facing east, the controller returns the POSITIVE_X shape itself, not an equal copy.
        assertSame(ControllerBlock.POSITIVE_X, AVABlocks.CONTROLLER.get().defaultBlockState().setValue(ControllerBlock.FACING, Direction.EAST).getShape(level, pos));
    }
}
