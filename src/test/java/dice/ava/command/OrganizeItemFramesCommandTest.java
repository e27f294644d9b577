/*
 * Checks that organizing item frames resets the fire and reload data of guns held in frames and
 * returns how many framed guns it handled. One gun frame is spawned directly and another is filled
 * by a right click, while a frame holding a stick is not counted.
 */
package dice.ava.command;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OrganizeItemFramesCommandTest {

    @TempDir
    Path dir;

    /**
     * Spawns a frame holding the stack at the frame's default position in the level.
     */
    private static ItemFrame frame(ServerLevel level, ItemStack stack) {
        ItemFrame frame = new ItemFrame(EntityType.ITEM_FRAME, level);
        frame.setItem(stack);
        level.addFreshEntity(frame);
        return frame;
    }

    @Test
    void clearsTheAnimationDataOfFramedGunsAndCountsThem() {
        StandInLauncher game = StandInLauncher.start(dir);
        ServerLevel level = game.server.overworld();
        ItemStack gun = new ItemStack(AVAItems.M4A1.get());
        // Nonzero fire and reload values give the command something to reset.
        gun.set(AVADataComponents.TAG_ITEM_FIRE, 3);
        gun.set(AVADataComponents.TAG_ITEM_RELOAD, 20);
        ItemFrame first = frame(level, gun);
        // One filled as from the host: a right click on an empty frame puts the gun in hand in it.
        game.command("/summon minecraft:item_frame ~ ~1.3 ~2");
        game.command("/give @s ava:m4a1");
        game.input("mouse right", game::tick);
        // A frame holding a non-gun item must be left out of the count.
        frame(level, new ItemStack(Items.STICK));

        // Only the two frames holding guns are counted; the stick's frame is not.
        assertEquals(2, game.command("/ava organizeitemframes"));
        assertEquals(0, first.getItem().get(AVADataComponents.TAG_ITEM_FIRE));
        assertEquals(0, first.getItem().get(AVADataComponents.TAG_ITEM_RELOAD));
    }
}
