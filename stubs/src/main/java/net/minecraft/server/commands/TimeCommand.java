// Stand-in for Minecraft 1.21.1's TimeCommand: /time set <day|noon|night|midnight|ticks>, the time of day of the player's level.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import java.util.Map;

public class TimeCommand {
    private static final Map<String, Integer> NAMED = Map.of("day", 1000, "noon", 6000, "night", 13000, "midnight", 18000);

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> set = Commands.literal("set");
        NAMED.forEach((name, time) -> set.then(Commands.literal(name).executes(context -> setTime(context.getSource(), time))));
        set.then(Commands.argument("time", IntegerArgumentType.integer(0))
                .executes(context -> setTime(context.getSource(), IntegerArgumentType.getInteger(context, "time"))));
        dispatcher.register(Commands.literal("time").requires(source -> source.hasPermission(2)).then(set));
    }

    private static int setTime(CommandSourceStack source, int time) {
        // Only the source's level changes; Minecraft sets the time in every level of the server.
        source.getLevel().setDayTime(time);
        source.sendSuccess(() -> Component.literal("Set the time to " + time), true);
        return time;
    }
}
