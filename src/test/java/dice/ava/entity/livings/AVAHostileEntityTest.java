package dice.ava.entity.livings;

import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AVAHostileEntityTest {
    @TempDir
    Path dir;

    @Test
    void rifleGuardShootsThePlayer() {
        StandInLauncher game = StandInLauncher.start(dir);
        game.player.setPos(0, 64, 0);
        game.command("/summon ava:rifle_guard 0 64 15");
        AVAHostileEntity guard = game.server.overworld().getEntitiesOfClass(AVAHostileEntity.class, game.player.getBoundingBox().inflate(20)).getFirst();
        // It arms itself from its pool, ava:entity_weapon/rifle_guard: the XM8.
        assertEquals(AVAItems.XM8.get(), guard.getMainHandItem().getItem());
        for (int tick = 0; tick < 200 && game.player.getHealth() == game.player.getMaxHealth(); tick++)
            game.tick();
        assertEquals(game.player, guard.getTarget());
        assertTrue(game.player.getHealth() < game.player.getMaxHealth());
    }
}
