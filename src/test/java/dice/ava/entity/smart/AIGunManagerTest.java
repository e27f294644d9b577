/*
 * Drives an AIGunManager by hand, with no game ticks. Each loop turn calls tryFire any number of
 * times and then tick once, and the test reads the rounds left from the stack's ammo component.
 * The first part checks that the fire rate, not the number of tryFire calls, limits shots. The
 * second part empties the magazine and counts the ticks until it is full again.
 */
package dice.ava.entity.smart;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.util.AVAGunUtil;

import java.nio.file.Path;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AIGunManagerTest {
    @TempDir
    Path dir;

    @Test
    void firesAtTheGunsRateAndReloadsAnEmptyGunAfterItsReloadTime() {
        StandInLauncher game = StandInLauncher.start(dir);
        // The soldier is created but never added to the level; only manager.tick moves time on.
        EUSmartEntity owner = AVAEntityTypes.EU_SOLDIER.get().create(game.server.overworld());
        owner.moveTo(0, 64, 0, 0, 0);
        ItemStack stack = AVAGunUtil.forceReload(AVAItems.M4A1.get());
        owner.setItemSlot(EquipmentSlot.MAINHAND, stack);
        AVAGunItem gun = (AVAGunItem) stack.getItem();
        AIGunManager manager = new AIGunManager(owner);

        // 10 rounds a second is a round every 2 ticks, however often it is asked to fire.
        assertEquals(10.0F, gun.getFireRate(stack, true));
        // Ten ticks at one round every 2 ticks is five rounds, 30 - 5 = 25, though tryFire is
        // called twice a tick.
        for (int tick = 0; tick < 10; tick++) {
            manager.tryFire(null);
            manager.tryFire(null);
            manager.tick();
        }
        assertEquals(25, ammo(stack));

        // An empty gun fires nothing while it counts getReloadTime ticks of reloading, and is full
        // on the tick after.
        stack.set(AVADataComponents.TAG_ITEM_AMMO, 0);
        // Ammo is checked after each reload tick, so a single early refill fails the test.
        for (int tick = 0; tick < gun.getReloadTime(stack); tick++) {
            manager.tryFire(null);
            manager.tick();
            assertEquals(0, ammo(stack));
        }
        manager.tick();
        // The magazine is full again, at 30 rounds, on the tick after the last reload tick.
        assertEquals(30, ammo(stack));
    }

    private static int ammo(ItemStack stack) {
        // A missing ammo component reads as 0.
        return stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0);
    }
}
