/*
 * Places two repairable flower pots by command, then uses /ava setRepairablesRepaired to break
 * them and to restore them, and checks each pot through its block entity. A later step replaces
 * one pot with stone to show that the command leaves that position alone. Every step works on the
 * same level, started in a temporary directory, so the steps must run in the order written.
 */
package dice.ava.command;

import dice.ava.block.AVABlocks;
import dice.ava.block.repairable.RepairableTileEntity;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RepairRepairablesCommandTest {

    @TempDir
    Path dir;

    /**
     * Casts the block entity at pos, so it throws if the position no longer holds a
     * RepairableTileEntity; after the stone replaces the first pot, it is called only for the
     * second.
     */
    private static boolean destroyed(ServerLevel level, BlockPos pos) {
        return ((RepairableTileEntity) level.getBlockEntity(pos)).isDestroyed();
    }

    @Test
    void breaksAndRestoresEveryPlacedRepairable() {
        StandInLauncher game = StandInLauncher.start(dir);
        ServerLevel level = game.server.overworld();
        BlockPos first = new BlockPos(0, 64, 0);
        BlockPos second = new BlockPos(3, 65, -2);
        game.command("/setblock 0 64 0 ava:repairable_flower_pot");
        game.command("/setblock 3 65 -2 ava:repairable_flower_pot");

        assertEquals(1, game.command("/ava setRepairablesRepaired false"));
        assertTrue(destroyed(level, first));
        assertTrue(destroyed(level, second));
        // A broken pot has an empty shape, so nothing collides with it until it is repaired.
        assertTrue(level.getBlockState(first).getShape(level, first).isEmpty());

        game.command("/ava setRepairablesRepaired true");
        assertFalse(destroyed(level, first));
        assertFalse(destroyed(level, second));
        assertTrue(level.getBlockState(second).is(AVABlocks.REPAIRABLE_FLOWER_POT.get()));

        // A replaced repairable is no longer tracked, and the command leaves the new block alone.
        game.command("/setblock 0 64 0 minecraft:stone");
        game.command("/ava setRepairablesRepaired false");
        assertTrue(level.getBlockState(first).is(Blocks.STONE));
        assertTrue(destroyed(level, second));
    }
}
