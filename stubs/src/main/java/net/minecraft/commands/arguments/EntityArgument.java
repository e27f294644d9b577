// Stand-in for Minecraft 1.21.1's EntityArgument: players as written (@s, @p, @a or a name), found when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the written selector as text and turns it into players of the source's level when the
 * command runs.
 */
public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument players() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ')
            reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }

    /** Throws when no player is found. */
    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        String selector = context.getArgument(name, String.class);
        // Unlike the game, @a and a name search only this level, not every level of the server.
        List<ServerPlayer> all = source.getLevel().players();
        List<ServerPlayer> found = switch (selector) {
            case "@s" -> source.getEntity() instanceof ServerPlayer self ? List.of(self) : List.of();
            case "@a" -> all;
            case "@p" -> all.stream().min(Comparator.comparingDouble(player -> player.position().distanceToSqr(source.getPosition()))).map(List::of).orElse(List.of());
            default -> all.stream().filter(player -> player.getScoreboardName().equals(selector)).toList();
        };
        if (found.isEmpty())
            throw new CommandSyntaxException(() -> "No player was found");
        return found;
    }
}
