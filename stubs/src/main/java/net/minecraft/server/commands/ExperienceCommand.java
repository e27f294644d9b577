// Stand-in for Minecraft 1.21.1's ExperienceCommand: /experience add <players> <amount> levels, players being @s, @p, @a or a name.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.List;

public class ExperienceCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only add with a required levels unit is registered here; Minecraft also has set and
        // query, a points unit that is the default when none is given, and the xp alias.
        dispatcher.register(Commands.literal("experience")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("add")
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.argument("amount", IntegerArgumentType.integer())
                                        .then(Commands.literal("levels")
                                                .executes(ExperienceCommand::addLevels))))));
    }

    /** Gives each player the levels (a negative amount takes them). Returns the number of players. */
    private static int addLevels(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        int amount = IntegerArgumentType.getInteger(context, "amount");
        List<ServerPlayer> players = List.copyOf(EntityArgument.getPlayers(context, "targets"));
        for (ServerPlayer player : players)
            player.giveExperienceLevels(amount);
        context.getSource().sendSuccess(() -> Component.literal("Gave " + amount + " experience levels to "
                + (players.size() == 1 ? players.get(0).getName().getString() : players.size() + " players")), true);
        return players.size();
    }
}
