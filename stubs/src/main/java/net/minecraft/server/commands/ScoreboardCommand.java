// Stand-in for Minecraft 1.21.1's ScoreboardCommand: /scoreboard objectives add (dummy criteria only) and /scoreboard players set|get, as far as the mod's runs need them.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.ScoreHolder;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class ScoreboardCommand {
    private static final SimpleCommandExceptionType ERROR_OBJECTIVE_ALREADY_EXISTS =
            new SimpleCommandExceptionType(Component.literal("An objective already exists by that name"));
    private static final DynamicCommandExceptionType ERROR_OBJECTIVE_NOT_FOUND =
            new DynamicCommandExceptionType(name -> Component.literal("Unknown scoreboard objective '" + name + "'"));
    private static final DynamicCommandExceptionType ERROR_INVALID_CRITERIA =
            new DynamicCommandExceptionType(name -> Component.literal("Unknown criterion '" + name + "'"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Targets of players set and get are plain names here, not selectors such as @a or @s as
        // in Minecraft, and objectives add takes no display name.
        dispatcher.register(Commands.literal("scoreboard")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("objectives").then(Commands.literal("add")
                        .then(Commands.argument("objective", StringArgumentType.word())
                                .then(Commands.argument("criteria", StringArgumentType.word())
                                        .executes(context -> addObjective(context.getSource(), StringArgumentType.getString(context, "objective"),
                                                StringArgumentType.getString(context, "criteria")))))))
                .then(Commands.literal("players")
                        .then(Commands.literal("set").then(Commands.argument("target", StringArgumentType.word())
                                .then(Commands.argument("objective", StringArgumentType.word())
                                        .then(Commands.argument("score", IntegerArgumentType.integer())
                                                .executes(context -> setScore(context, IntegerArgumentType.getInteger(context, "score")))))))
                        .then(Commands.literal("get").then(Commands.argument("target", StringArgumentType.word())
                                .then(Commands.argument("objective", StringArgumentType.word())
                                        .executes(ScoreboardCommand::getScore))))));
    }

    private static int addObjective(CommandSourceStack source, String name, String criteria) throws CommandSyntaxException {
        ServerScoreboard scoreboard = source.getServer().getScoreboard();
        // Only the dummy criterion is accepted here; Minecraft accepts every registered criterion.
        if (!criteria.equals(ObjectiveCriteria.DUMMY.toString()))
            throw ERROR_INVALID_CRITERIA.create(criteria);
        if (scoreboard.getObjective(name) != null)
            throw ERROR_OBJECTIVE_ALREADY_EXISTS.create();
        scoreboard.addObjective(name, ObjectiveCriteria.DUMMY, Component.literal(name), ObjectiveCriteria.RenderType.INTEGER, true, null);
        source.sendSuccess(() -> Component.literal("Created new objective [" + name + "]"), false);
        return 1;
    }

    private static ScoreAccess score(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String name = StringArgumentType.getString(context, "objective");
        ServerScoreboard scoreboard = context.getSource().getServer().getScoreboard();
        Objective objective = scoreboard.getObjective(name);
        if (objective == null)
            throw ERROR_OBJECTIVE_NOT_FOUND.create(name);
        return scoreboard.getOrCreatePlayerScore(ScoreHolder.forNameOnly(StringArgumentType.getString(context, "target")), objective);
    }

    private static int setScore(CommandContext<CommandSourceStack> context, int value) throws CommandSyntaxException {
        score(context).set(value);
        context.getSource().sendSuccess(() -> Component.literal("Set [" + StringArgumentType.getString(context, "objective") + "] for "
                + StringArgumentType.getString(context, "target") + " to " + value), false);
        return value;
    }

    private static int getScore(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // The score comes through getOrCreatePlayerScore, so a name with no score reads as 0 and
        // gains one; Minecraft fails, reporting that no score is set.
        int value = score(context).get();
        context.getSource().sendSuccess(() -> Component.literal(StringArgumentType.getString(context, "target") + " has " + value + " ["
                + StringArgumentType.getString(context, "objective") + "]"), false);
        return value;
    }
}
