/*
 * Registers the operator-only "organizeitemframes" command. It walks every entity in the command
 * source's level, clears the animation data of each gun held in an item frame, and writes the
 * stack back. It reports how many frames were changed.
 */
package dice.ava.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dice.ava.item.gun.AVAGunItem;
import dice.ava.util.AVAGunUtil;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.ItemStack;

public class OrganizeItemFramesCommand {

    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.literal("organizeitemframes")
                .requires(source -> source.hasPermission(2));

        builder.executes(context -> {
            // A lambda cannot reassign a local counter, so the count lives in an AtomicInteger.
            AtomicInteger itemFrames = new AtomicInteger(0);
            ServerLevel world = context.getSource().getLevel();
            world.getAllEntities().forEach(entity -> {
                if (entity instanceof ItemFrame frame) {
                    ItemStack stack = frame.getItem();
                    if (stack.getItem() instanceof AVAGunItem) {
                        // Only frames holding a gun are counted; empty frames and frames holding
                        // other items are left alone.
                        AVAGunUtil.clearAnimationData(stack);
                        itemFrames.addAndGet(1);
                        // The changed stack is passed back through setItem rather than only being
                        // edited in place.
                        frame.setItem(stack);
                    }
                }
            });
            // The result is the number of gun frames processed; it is 3 for three such frames and
            // 0 when none exist.
            return itemFrames.get();
        });

        return builder;
    }
}
