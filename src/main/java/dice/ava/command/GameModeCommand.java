/*
 * Registers the gameMode command for sources with permission level 2. Both start branches share
 * the argument chain built by triggered, so each mode's own arguments follow targetScore,
 * triggerName and triggerObjective. Each executor passes only the mode's own values to start,
 * which reads the shared ones from the context by name. Only one mode may run at a time: start
 * refuses while one runs, and stop ends the running one.
 */
package dice.ava.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import dice.ava.game.mode.AVAGameMode;
import dice.ava.game.mode.AVAGameModes;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;

/**
 * Starts and stops the game modes: "gameMode start annihilation <targetScore> <triggerName>
 * <triggerObjective> <maxAICount>", "gameMode start demolish ... <maxAICount> <c4Spawn>" and
 * "gameMode stop". The trigger names the score that is the mode's timer (see AVAScoreboardTimer);
 * with no such objective, the mode has no time limit.
 */
public class GameModeCommand {
    /**
     * Raised by start when a mode is already running.
     */
    private static final SimpleCommandExceptionType ALREADY_RUNNING = new SimpleCommandExceptionType(Component.translatable("ava.chat.game_mode.running"));
    /**
     * Raised when the mode refuses to start after init.
     */
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(Component.translatable("ava.chat.game_mode.invalid"));
    /**
     * Raised by stop when no mode is running.
     */
    private static final SimpleCommandExceptionType NOT_RUNNING = new SimpleCommandExceptionType(Component.translatable("ava.chat.game_mode.not_running"));

    /**
     * maxAICount accepts 0 or more, so a mode can start with no AI, and demolish needs a c4Spawn
     * position after it.
     */
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher) {
        return Commands.literal("gameMode")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("start")
                        .then(Commands.literal("annihilation").then(triggered(Commands.argument("maxAICount", IntegerArgumentType.integer(0))
                                .executes(context -> start(context, AVAGameModes.ANNIHILATION, IntegerArgumentType.getInteger(context, "maxAICount"))))))
                        .then(Commands.literal("demolish").then(triggered(Commands.argument("maxAICount", IntegerArgumentType.integer(0))
                                .then(Commands.argument("c4Spawn", Vec3Argument.vec3())
                                        .executes(context -> start(context, AVAGameModes.DEMOLISH, IntegerArgumentType.getInteger(context, "maxAICount"),
                                                Vec3Argument.getVec3(context, "c4Spawn"))))))))
                .then(Commands.literal("stop").executes(context -> {
                    // With no running mode, the command fails with the not-running message instead
                    // of going on with a missing mode.
                    AVAGameMode mode = AVAGameModes.getRunningAVAGamemode().orElseThrow(NOT_RUNNING::create);
                    // The mode is stopped in the level of the command's source.
                    mode.setRunning(context.getSource().getLevel(), false);
                    context.getSource().sendSuccess(() -> Component.translatable("ava.chat.game_mode.stopped", mode.name), true);
                    return 1;
                }));
    }

    /**
     * The target score and the trigger, then the mode's own arguments.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> triggered(ArgumentBuilder<CommandSourceStack, ?> modeArguments) {
        // targetScore must be at least 1, and the trigger name and objective are single words with
        // no spaces; the chain has no executor of its own, so the command is complete only with
        // the mode's arguments.
        return Commands.argument("targetScore", IntegerArgumentType.integer(1))
                .then(Commands.argument("triggerName", StringArgumentType.word())
                        .then(Commands.argument("triggerObjective", StringArgumentType.word()).then(modeArguments)));
    }

    /**
     * args holds the mode's own values in the executor's order: maxAICount for annihilation,
     * maxAICount then c4Spawn for demolish.
     */
    private static int start(CommandContext<CommandSourceStack> context, AVAGameMode mode, Object... args) throws CommandSyntaxException {
        // Checked before init, so init is never called while any mode runs.
        if (AVAGameModes.getRunningAVAGamemode().isPresent())
            throw ALREADY_RUNNING.create();
        mode.init(IntegerArgumentType.getInteger(context, "targetScore"), StringArgumentType.getString(context, "triggerName"),
                StringArgumentType.getString(context, "triggerObjective"), args);
        // init runs before setRunning; a false return fails the command with the invalid message.
        if (!mode.setRunning(context.getSource().getLevel(), true))
            throw INVALID.create();
        // The message also goes to the log and other operators, and 1 is the command's result.
        context.getSource().sendSuccess(() -> Component.translatable("ava.chat.game_mode.started", mode.name), true);
        return 1;
    }
}
