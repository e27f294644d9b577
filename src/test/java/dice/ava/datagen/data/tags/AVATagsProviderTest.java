/*
 * Checks that the data run's item, block and entity-type tags steer the game's behaviour, in one
 * game started once. The first test compares the EU soldier weapon pool with the NRF pool and with
 * a summoned soldier's weapon. The second sets the explosion destruction type to 1 for one
 * explosion and then sets it back to 0. The third compares headshot checks on a zombie and on a
 * desert leopard.
 */
package dice.ava.datagen.data.tags;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVABuildingBlocks;
import dice.ava.config.AVAServerConfig;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.smart.EUSmartEntity;
import dice.ava.item.AVAItems;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVAEntityUtil;
import dice.ava.util.AVAItemUtil;
import dice.ava.util.AVAWorldUtil;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AVATagsProviderTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
    }

    @Test
    void aSummonedEuSoldierArmsItselfFromItsPool() {
        List<Item> pool = AVAItemUtil.getItemsFromTag(AVAItemTagsProvider.TAG_EU_SOLDIER_WEAPON, false);
        // getItemsFromTag returns the pool in this order, and the test checks it as an exact list
        // of seven guns.
        assertEquals(List.of(AVAItems.REMINGTON870.get(), AVAItems.CZ_EVO3.get(), AVAItems.DESERT_EAGLE.get(), AVAItems.GLOCK.get(),
                AVAItems.AK12.get(), AVAItems.M16_VN.get(), AVAItems.SR_25.get()), pool);
        // No gun is in both the EU pool and the NRF pool.
        assertTrue(AVAItemUtil.getItemsFromTag(AVAItemTagsProvider.TAG_NRF_SOLDIER_WEAPON, false).stream().noneMatch(pool::contains));
        game.command("/summon ava:eu_soldier 0 64 0");
        EUSmartEntity soldier = level.getEntitiesOfClass(EUSmartEntity.class, new AABB(-2, 62, -2, 2, 66, 2)).getFirst();
        assertTrue(pool.contains(soldier.getMainHandItem().getItem()));
    }

    @Test
    void anExplosionOfDestructionTypeOneBreaksTaggedGlassAndLeavesStone() {
        // ava:explosive_destroyable holds the common glass block and pane tags.
        BlockPos glass = new BlockPos(40, 64, 0), pane = glass.offset(1, 0, 0), stone = glass.offset(-1, 0, 0);
        // The stone, glass and pane sit in a row at x 39, 40 and 41, away from the positions the
        // other tests use, and the blast centre is one block above the glass.
        level.setBlockAndUpdate(glass, AVABlocks.GLASS_BLOCKS.getFirst().get().defaultBlockState());
        level.setBlockAndUpdate(pane, AVABuildingBlocks.GLASS_FENCE.get().defaultBlockState());
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        AVAServerConfig.EXPLOSION_DESTRUCTION_TYPE.set(1);
        AVAWorldUtil.createExplosionForBlocks(level, null, null, Vec3.atCenterOf(glass.above()), 3, AVASounds.GENERIC_GRENADE_EXPLODE, Level.ExplosionInteraction.TNT);
        // Set back straight after the explosion, because the value is shared with every later test
        // in this game.
        AVAServerConfig.EXPLOSION_DESTRUCTION_TYPE.set(0);
        assertTrue(level.getBlockState(glass).isAir());
        assertTrue(level.getBlockState(pane).isAir());
        assertTrue(level.getBlockState(stone).is(Blocks.STONE));
    }

    @Test
    void onlyHeadshotableTypesTakeHeadshots() {
        LivingEntity zombie = EntityType.ZOMBIE.create(level);
        LivingEntity leopard = AVAEntityTypes.LEOPARD_DESERT.get().create(level);
        for (LivingEntity target : List.of(zombie, leopard)) {
            target.moveTo(60, 64, 0, 0, 0);
            Vec3 head = new Vec3(60, target.getBoundingBox().maxY - 0.1, 0);
            // A point 0.1 below the top of the bounding box counts as a headshot on the zombie but
            // not on the leopard.
            assertEquals(target == zombie, AVAEntityUtil.isHeadshot(target, head, 0.3125F));
        }
        // At y 64.5, half a block above its feet, the zombie is not hit in the head.
        assertFalse(AVAEntityUtil.isHeadshot(zombie, new Vec3(60, 64.5, 0), 0.3125F));
    }
}
