/*
 * Registers the operator-only command "mastery set <name> <level>", which writes a mastery level
 * onto the gun in the executing player's main hand. It builds one literal branch for every mastery
 * returned by GunMasteryManager and every level from 0 to 5. Each lambda captures its own mastery
 * and level.
 */
package dice.ava.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.gun.mastery.IMastery;
import dice.ava.item.gun.AVAGunItem;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class MasteryCommand {

    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.literal("mastery")
                .requires(source -> source.hasPermission(2));

        for (IMastery mastery : GunMasteryManager.getMasteries()) {
            for (int i = 0; i < 6; i++) {
                // The loop counter cannot be captured by the lambda, so an effectively final copy
                // is taken for each iteration.
                int level = i;
                builder.then(Commands.literal("set").then(Commands.literal(mastery.getName()).then(Commands.literal(String.valueOf(i)).executes(context -> {
                    // getPlayerOrException makes the command fail when it is run from a non-player
                    // source.
                    ItemStack stack = context.getSource().getPlayerOrException().getMainHandItem();
                    if (stack.getItem() instanceof AVAGunItem) {
                        GunMasteryManager.ofUnsafe(stack).setMastery(mastery, level);
                        // The command result equals the level set, so setting level 0 reports 0.
                        return level;
                    }

                    // A main-hand item that is not a gun ends the command with the translatable
                    // error message.
                    throw new DynamicCommandExceptionType(arg -> Component.translatable("ava.mastery.invalid")).create(null);
                }))));
            }
        }

        return builder;
    }
}
