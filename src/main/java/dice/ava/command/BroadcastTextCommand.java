/*
 * Registers the operator-only broadcast command, which sends a text or translation key to clients
 * for a given duration. Every branch passes the text, a key flag, the duration and an optional
 * player collection to broadcastTo. broadcastTo forwards them to DataToClientMessage.broadcastText
 * and returns the duration as the command result. broadcastToTeam is the code path for game logic:
 * it resolves a team's players and always sends with the key flag set.
 */
package dice.ava.command;

import api.prongon.CommonUtil;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dice.ava.game.team.TeamSide;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.util.AVAGameUtil;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class BroadcastTextCommand {

    /**
     * Needs permission level 2. "string" sends the text as is and "key" sends it with key set to
     * true; duration must be at least 20. The targeted form is broadcast string|key targets
     * duration text.
     */
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.literal("broadcast")
                .requires(source -> source.hasPermission(2));

        // The untargeted form takes the duration and then a greedy text, so the text keeps its
        // spaces. For example, "broadcast string 40 hello world" gives text "hello world",
        // duration 40 and a null player collection.
        builder.then(Commands.literal("string").then(Commands.argument("duration", IntegerArgumentType.integer(20)).then(Commands
                .argument("text", StringArgumentType.greedyString()).executes(context -> broadcastTo(StringArgumentType.getString(context, "text"),
                        false, IntegerArgumentType.getInteger(context, "duration"), null)))));
        // This branch matches the one above except that it sends with the key flag set to true.
        builder.then(Commands.literal("key").then(Commands.argument("duration", IntegerArgumentType.integer(20)).then(Commands
                .argument("text", StringArgumentType.greedyString()).executes(context -> broadcastTo(StringArgumentType.getString(context, "text"),
                        true, IntegerArgumentType.getInteger(context, "duration"), null)))));

        // The target comes first: after a greedy text it could never be parsed.
        builder.then(Commands.literal("string").then(Commands.argument("target", EntityArgument.players()).then(Commands.argument("duration", IntegerArgumentType.integer(20)).then(Commands.argument("text", StringArgumentType.greedyString()).executes(context -> broadcastTo(StringArgumentType.getString(context, "text"), false, IntegerArgumentType.getInteger(context, "duration"), EntityArgument.getPlayers(context, "target")))))));
        builder.then(Commands.literal("key").then(Commands.argument("duration", IntegerArgumentType.integer(20)).then(Commands.argument("text", StringArgumentType.greedyString()).executes(context -> broadcastTo(StringArgumentType.getString(context, "text"), true, IntegerArgumentType.getInteger(context, "duration"), null)))));
        // The targeted key form resolves the target selector to the list of matching players and
        // passes it on in place of null.
        builder.then(Commands.literal("key").then(Commands.argument("target", EntityArgument.players()).then(Commands.argument("duration", IntegerArgumentType.integer(20)).then(Commands.argument("text", StringArgumentType.greedyString()).executes(context -> broadcastTo(StringArgumentType.getString(context, "text"), true, IntegerArgumentType.getInteger(context, "duration"), EntityArgument.getPlayers(context, "target")))))));

        return builder;
    }

    public static void broadcastToTeam(ServerLevel world, String key, int duration, @Nullable TeamSide team, String... args) {
        // A null team passes a null collection through. Otherwise the players on that side are
        // cast to ServerPlayer. The extra args are forwarded untouched, for use with the key.
        broadcastTo(key, true, duration, team != null ? CommonUtil.cast(AVAGameUtil.getPlayersForSide(world, team), ServerPlayer.class) : null, args);
    }

    /**
     * The duration is returned so the command reports it as its result; a 40-tick broadcast
     * returns 40.
     */
    public static int broadcastTo(String text, boolean key, int duration, @Nullable Collection<ServerPlayer> players, String... args) {
        DataToClientMessage.broadcastText(text, key, duration, players, args);
        return duration;
    }
}
