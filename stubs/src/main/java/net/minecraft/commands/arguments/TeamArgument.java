// Stand-in for Minecraft 1.21.1's TeamArgument: a team name, looked up on the server's scoreboard when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.PlayerTeam;

/**
 * Reads an unquoted name and finds the team on the server's scoreboard.
 */
public class TeamArgument implements ArgumentType<String> {
    /**
     * Literal text here, where the game's error uses a translatable key.
     */
    private static final DynamicCommandExceptionType ERROR_TEAM_NOT_FOUND =
            new DynamicCommandExceptionType(name -> Component.literal("Unknown team '" + name + "'"));

    public static TeamArgument team() {
        return new TeamArgument();
    }

    @Override
    public String parse(StringReader reader) {
        return reader.readUnquotedString();
    }

    public static PlayerTeam getTeam(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String teamName = context.getArgument(name, String.class);
        PlayerTeam team = context.getSource().getServer().getScoreboard().getPlayerTeam(teamName);
        if (team == null)
            throw ERROR_TEAM_NOT_FOUND.create(teamName);
        return team;
    }
}
