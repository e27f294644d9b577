/*
 * Defines the operator-only teamspawn command, which edits the per-team spawn lists held in the
 * level's AVAWorldData and toggles the spawn-restriction config value. add appends a position,
 * yaw, pitch and radius to a team's list; remove drops a team's whole list; list prints each
 * team's entries. add and remove call DataToClientMessage.teamSpawns after changing the map.
 * spawnRestricted writes the same AVAServerConfig.SPAWN_RESTRICTION value that serverConfig
 * gameSetup spawnRestriction controls.
 */
package dice.ava.command;

import api.dice.game.common.world.PositionWithRotation;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dice.ava.config.AVAConfig;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.network.s2c.DataToClientMessage;

import java.util.ArrayList;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.TeamArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

import static net.minecraft.commands.Commands.literal;

public class TeamSpawnpointCommand {

    /**
     * As with the config command, the builder is returned for the caller to register. Each
     * subcommand reaches the spawn map through AVAWorldData.get on the sender's level.
     */
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher) {
        return literal("teamspawn")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("add")
                        .then(Commands.argument("team", TeamArgument.team())
                                .then(Commands.argument("pos", Vec3Argument.vec3())
                                        .then(Commands.argument("yaw", IntegerArgumentType.integer())
                                                .then(Commands.argument("pitch", IntegerArgumentType.integer())
                                                        .then(Commands.argument("radius", IntegerArgumentType.integer(-1))
                                                                .executes(context -> {
                                                                    String team = TeamArgument.getTeam(context, "team").getName();
                                                                    // Vec3Argument resolves relative (~) and local (^)
                                                                    // coordinates against the command source's position
                                                                    // and rotation.
                                                                    Vec3 vec = Vec3Argument.getVec3(context, "pos");
                                                                    // Radius must be -1 or more, while yaw and pitch
                                                                    // take any integer.
                                                                    int radius = IntegerArgumentType.getInteger(context, "radius");
                                                                    // Entries are keyed by team name. A team not yet in
                                                                    // the map gets a fresh list from computeIfAbsent; an
                                                                    // existing list is appended to, so adding the same
                                                                    // spot twice stores two entries.
                                                                    AVAWorldData.get(context.getSource().getLevel()).teamSpawns.computeIfAbsent(team, n -> new ArrayList<>()).add(
                                                                                    new PositionWithRotation(vec, IntegerArgumentType.getInteger(context, "yaw"), IntegerArgumentType.getInteger(context, "pitch"), radius));
                                                                    // Called only after the map has changed, so the
                                                                    // client notification follows the updated list.
                                                                    DataToClientMessage.teamSpawns(context.getSource().getLevel());
                                                                    context.getSource().sendSuccess(() -> Component.translatable("ava.chat.teamspawn_added", team, vec.toString(), radius), false);
                                                                    return 1;
                                                                })
                                                        )
                                                )
                                        )
                                )
                        )
                )
                .then(Commands.literal("remove")
                        .then(Commands.argument("team", TeamArgument.team())
                                .executes(context -> {
                                    String team = TeamArgument.getTeam(context, "team").getName();
                                    // Removes all of the team's spawns at once. If the team had
                                    // none, remove changes nothing, but the success message and
                                    // result 1 are still produced.
                                    AVAWorldData.get(context.getSource().getLevel()).teamSpawns.remove(team);
                                    DataToClientMessage.teamSpawns(context.getSource().getLevel());
                                    context.getSource().sendSuccess(() -> Component.translatable("ava.chat.teamspawn_removed", team), false);
                                    return 1;
                                })
                        )
                )
                .then(Commands.literal("list")
                        .executes(context -> {
                            // Sends one chat line per team, using the list's toString. With no
                            // teams nothing is sent, yet the result is still 1.
                            AVAWorldData.get(context.getSource().getLevel()).teamSpawns.forEach((team, positions) -> context.getSource().sendSuccess(() -> Component.literal(team + ": " + positions.toString()), false));
                            return 1;
                        })
                )
                .then(Commands.literal("spawnRestricted")
                        .then(Commands.argument("value", BoolArgumentType.bool())
                                .executes(context -> {
                                    // Writes the flag without sending any feedback message. The
                                    // value can be read back through serverConfig gameSetup
                                    // spawnRestriction.
                                    AVAConfig.writeAndSave(AVAServerConfig.SPAWN_RESTRICTION, BoolArgumentType.getBool(context, "value"));
                                    return 1;
                                })
                        )
                );
    }
}
