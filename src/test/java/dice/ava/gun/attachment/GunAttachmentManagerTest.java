/*
 * Installs and uninstalls attachments on one M4A1 stack and compares getRange and getAccuracy
 * against the base values. When the last argument is true the attachments count; when it is false
 * they do not. Each test gets its own directory and starts the game itself.
 */
package dice.ava.gun.attachment;

import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;

import java.nio.file.Path;

import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GunAttachmentManagerTest {

    @TempDir
    Path dir;

    @Test
    void installedAttachmentsChangeTheGunsStatsOnePerCategory() {
        StandInLauncher game = StandInLauncher.start(dir);
        ItemStack stack = new ItemStack(AVAItems.M4A1.get());
        AVAGunItem gun = (AVAGunItem) stack.getItem();
        // Base values, read before any attachment is installed.
        float range = gun.getRange(stack, false);
        float accuracy = gun.getAccuracy(stack, game.player, false);

        GunAttachmentManager.of(stack).install(GunAttachmentTypes.HEAVY_BARREL);
        GunAttachmentManager.of(stack).install(GunAttachmentTypes.FOREGRIP);
        // The heavy barrel scales range by 1.15 and the foregrip scales accuracy by 1.1. Both
        // apply at once because they are in different categories.
        assertEquals(range * 1.15F, gun.getRange(stack, true), 1e-4);
        assertEquals(accuracy * 1.1F, gun.getAccuracy(stack, game.player, true), 1e-4);
        assertEquals(range, gun.getRange(stack, false));

        // A second barrel replaces the first; uninstalling an attachment that is not installed
        // changes nothing.
        GunAttachmentManager.of(stack).install(GunAttachmentTypes.SHORT_BARREL);
        GunAttachmentManager.of(stack).uninstall(GunAttachmentTypes.HEAVY_BARREL);
        // The short barrel took the barrel slot, so range is 0.85 of base. Removing the heavy
        // barrel, which was no longer installed, changed nothing.
        assertEquals(range * 0.85F, gun.getRange(stack, true), 1e-4);

        GunAttachmentManager.of(stack).uninstall(GunAttachmentTypes.SHORT_BARREL);
        GunAttachmentManager.of(stack).uninstall(GunAttachmentTypes.FOREGRIP);
        // With everything removed, both values are back at base.
        assertEquals(range, gun.getRange(stack, true));
        assertEquals(accuracy, gun.getAccuracy(stack, game.player, true));
    }
}
