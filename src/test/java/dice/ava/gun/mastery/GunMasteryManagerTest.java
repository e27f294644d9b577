/*
 * Steps one M4A1 stack through the mastery system. setMastery picks a mastery and level, progress
 * feeds the task that is running, and isTaskRunning asks which task the stack has. The stack holds
 * the mastery state, read here through ofUnsafe and masteryLevel. The same flow is followed
 * through sniper levels 0, 1, 4 and the top, then for a non-gun and with the system switched off.
 * It ends with POINTMAN's heal on hit.
 */
package dice.ava.gun.mastery;

import dice.ava.config.AVAServerConfig;
import dice.ava.gun.mastery.GunMasteryManager.Mastery;
import dice.ava.gun.mastery.tasks.HeadshotMasteryTask;
import dice.ava.gun.mastery.tasks.HitMasteryTask;
import dice.ava.gun.mastery.tasks.KillMasteryTask;
import dice.ava.gun.mastery.tasks.KillTypeMasteryTask;
import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GunMasteryManagerTest {

    @TempDir
    Path dir;

    @Test
    void reachingATaskTargetRaisesTheLevelAndStartsTheNextTaskAndEffectsGrowWithIt() {
        StandInLauncher game = StandInLauncher.start(dir);
        ServerLevel level = game.server.overworld();
        ServerPlayer player = game.player;
        ItemStack gun = new ItemStack(AVAItems.M4A1.get());
        // A new gun has no mastery and no task.
        assertFalse(GunMasteryManager.ofUnsafe(gun).hasMasteryUnlocked());
        assertFalse(GunMasteryManager.isTaskRunning(gun, HitMasteryTask.class));

        // Sniper: 5 headshots, then 10 kills.
        GunMasteryManager.ofUnsafe(gun).setMastery(Mastery.SNIPER);
        assertTrue(GunMasteryManager.isTaskRunning(gun, HeadshotMasteryTask.class));
        assertFalse(GunMasteryManager.isTaskRunning(gun, HitMasteryTask.class));
        // 4 of the 5 headshots keep level 0. The fifth reaches the target, raises the level to 1
        // and starts the kill task.
        GunMasteryManager.ofUnsafe(gun).progress(level, player, 4);
        assertEquals(0, GunMasteryManager.ofUnsafe(gun).masteryLevel);
        GunMasteryManager.ofUnsafe(gun).progress(level, player, 1);
        assertEquals(1, GunMasteryManager.ofUnsafe(gun).masteryLevel);
        assertTrue(GunMasteryManager.isTaskRunning(gun, KillMasteryTask.class));

        // The last task counts kills of players only, and nothing runs at the top level.
        GunMasteryManager.ofUnsafe(gun).setMastery(Mastery.SNIPER, 4);
        assertTrue(GunMasteryManager.isTaskRunning(gun, KillTypeMasteryTask.class, EntityType.PLAYER));
        assertFalse(GunMasteryManager.isTaskRunning(gun, KillTypeMasteryTask.class, EntityType.ZOMBIE));
        // Two steps of 7 together reach the top level, after which no task runs.
        GunMasteryManager.ofUnsafe(gun).progress(level, player, 7);
        GunMasteryManager.ofUnsafe(gun).progress(level, player, 7);
        assertEquals(IMastery.MAX_LEVEL, GunMasteryManager.ofUnsafe(gun).masteryLevel);
        assertFalse(GunMasteryManager.isTaskRunning(gun, KillTypeMasteryTask.class, EntityType.PLAYER));

        // No tasks run for a non-gun or while the system is disabled.
        ItemStack stick = new ItemStack(Items.STICK);
        GunMasteryManager.ofUnsafe(stick).setMastery(Mastery.SNIPER);
        assertFalse(GunMasteryManager.isTaskRunning(stick, HeadshotMasteryTask.class));
        // Back at level 0 the headshot task would run. The disable switch hides it, and the switch
        // is turned off again after the check.
        GunMasteryManager.ofUnsafe(gun).setMastery(Mastery.SNIPER);
        AVAServerConfig.DISABLE_MASTERY_SYSTEM.set(true);
        assertFalse(GunMasteryManager.isTaskRunning(gun, HeadshotMasteryTask.class));
        AVAServerConfig.DISABLE_MASTERY_SYSTEM.set(false);

        // Pointman heals the shooter on hits from level 3 on.
        player.setHealth(10);
        // At level 2 the hit heals nothing. At level 5 it heals 1.5, taking health from 10 to
        // 11.5.
        Mastery.POINTMAN.checkHitEntity(player, new Zombie(EntityType.ZOMBIE, level), 2);
        assertEquals(10, player.getHealth());
        Mastery.POINTMAN.checkHitEntity(player, new Zombie(EntityType.ZOMBIE, level), 5);
        assertEquals(11.5F, player.getHealth());
    }
}
