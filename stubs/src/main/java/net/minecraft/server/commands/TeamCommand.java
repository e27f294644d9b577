// Stand-in for Minecraft 1.21.1's TeamCommand: /team add, /team join and /team modify <team> color, as far as the mod's runs need them.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.TeamArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.scores.PlayerTeam;

public class TeamCommand {
    private static final SimpleCommandExceptionType ERROR_TEAM_ALREADY_EXISTS =
            new SimpleCommandExceptionType(Component.literal("A team already exists by that name"));
    private static final SimpleCommandExceptionType ERROR_INVALID_COLOR =
            new SimpleCommandExceptionType(Component.literal("Invalid color"));
    private static final SimpleCommandExceptionType ERROR_NOT_AN_ENTITY =
            new SimpleCommandExceptionType(Component.literal("An entity is required to run this command here"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // join takes its member as one plain name, not a selector as in Minecraft, and add takes
        // no display name.
        dispatcher.register(Commands.literal("team")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("add")
                        .then(Commands.argument("team", StringArgumentType.word())
                                .executes(context -> createTeam(context.getSource(), StringArgumentType.getString(context, "team")))))
                .then(Commands.literal("join")
                        .then(Commands.argument("team", TeamArgument.team())
                                .executes(context -> joinTeam(context.getSource(), TeamArgument.getTeam(context, "team"), sourceName(context.getSource())))
                                .then(Commands.argument("member", StringArgumentType.word())
                                        .executes(context -> joinTeam(context.getSource(), TeamArgument.getTeam(context, "team"),
                                                StringArgumentType.getString(context, "member"))))))
                .then(Commands.literal("modify")
                        .then(Commands.argument("team", TeamArgument.team())
                                .then(Commands.literal("color")
                                        .then(Commands.argument("value", StringArgumentType.word())
                                                .executes(context -> setColor(context.getSource(), TeamArgument.getTeam(context, "team"),
                                                        StringArgumentType.getString(context, "value"))))))));
    }

    private static int setColor(CommandSourceStack source, PlayerTeam team, String name) throws CommandSyntaxException {
        // Any ChatFormatting name is taken, styles such as bold or italic included; Minecraft's
        // color argument refuses those.
        ChatFormatting color = Arrays.stream(ChatFormatting.values()).filter(format -> format.name().equalsIgnoreCase(name)).findFirst().orElse(null);
        if (color == null)
            throw ERROR_INVALID_COLOR.create();
        team.setColor(color);
        source.sendSuccess(() -> Component.literal("Updated the color for team " + team.getName() + " to " + name), false);
        return 1;
    }

    private static int createTeam(CommandSourceStack source, String name) throws CommandSyntaxException {
        ServerScoreboard scoreboard = source.getServer().getScoreboard();
        if (scoreboard.getPlayerTeam(name) != null)
            throw ERROR_TEAM_ALREADY_EXISTS.create();
        scoreboard.addPlayerTeam(name);
        source.sendSuccess(() -> Component.literal("Created team " + name), false);
        return 1;
    }

    private static int joinTeam(CommandSourceStack source, PlayerTeam team, String member) {
        source.getServer().getScoreboard().addPlayerToTeam(member, team);
        source.sendSuccess(() -> Component.literal("Added 1 entity to team " + team.getName()), false);
        return 1;
    }

    private static String sourceName(CommandSourceStack source) throws CommandSyntaxException {
        Entity entity = source.getEntity();
        if (entity == null)
            throw ERROR_NOT_AN_ENTITY.create();
        return entity.getScoreboardName();
    }
}
