/*
 * Registers the operator-only command "setRepairablesRepaired <bool>". The command calls
 * setAllRepaired, which visits every position recorded in the world's repairable list. It revives
 * the repairable at each position for true and destructs it for false.
 */
package dice.ava.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dice.ava.block.repairable.RepairableTileEntity;
import dice.ava.data_attachment.AVAWorldData;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class RepairRepairablesCommand {

    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.literal("setRepairablesRepaired")
                .requires(source -> source.hasPermission(2));

        builder.then(Commands.argument("value", BoolArgumentType.bool()).executes(context -> {
            ServerLevel world = context.getSource().getLevel();
            boolean repaired = BoolArgumentType.getBool(context, "value");
            setAllRepaired(world, repaired);
            // The result is always 1, however many repairables were changed.
            return 1;
        }));

        return builder;
    }

    public static void setAllRepaired(Level world, boolean repair) {
        AVAWorldData data = AVAWorldData.get(world);
        // The positions come from the saved world data, not from a scan of the world, so only
        // repairables recorded there are affected.
        data.repairablePositions.forEach(pos -> {
            BlockEntity te = world.getBlockEntity(pos);
            // A recorded position whose block entity is missing or of another type is skipped.
            if (te instanceof RepairableTileEntity repairable) {
                if (repair) {
                    repairable.revive();
                } else {
                    // destruct is called with null as its argument.
                    repairable.destruct(null);
                }
            }
        });
    }
}
