// Stand-in for Mojang brigadier's CommandDispatcher: registers command trees, parses a command line against them and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the whole line and runs the command it reaches; a line that parses no further throws the furthest error. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Parse<S> parse = parse(root, new StringReader(input), source, new LinkedHashMap<>());
        // When no command is reached, brigadier throws its lone error or a generic unknown command
        // or argument error, while this stub throws the error that got furthest.
        if (parse.command == null)
            throw parse.error;
        return parse.command.run(new CommandContext<>(source, input, parse.arguments));
    }

    private record Parse<S>(Command<S> command, Map<String, Object> arguments, CommandSyntaxException error) {
    }

    private Parse<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        CommandSyntaxException furthest = null;
        for (CommandNode<S> child : relevantChildren(node, reader)) {
            if (!child.canUse(source))
                continue;
            StringReader childReader = new StringReader(reader);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                Object value = child.parse(childReader);
                if (childReader.canRead() && childReader.peek() != ' ')
                    throw CommandSyntaxException.create(childReader, "Expected whitespace to end one argument, but found trailing data");
                if (!(child instanceof LiteralCommandNode))
                    childArguments.put(child.getName(), value);
            } catch (CommandSyntaxException e) {
                furthest = further(furthest, e);
                continue;
            }
            Parse<S> result;
            if (!childReader.canRead()) {
                if (child.getCommand() != null)
                    return new Parse<>(child.getCommand(), childArguments, null);
                result = new Parse<>(null, childArguments, CommandSyntaxException.create(childReader, UNKNOWN));
            } else {
                childReader.skip();
                result = parse(child, childReader, source, childArguments);
                if (result.command != null)
                    return result;
            }
            furthest = further(furthest, result.error);
        }
        if (furthest == null)
            furthest = CommandSyntaxException.create(reader, node == root ? UNKNOWN : "Incorrect argument for command");
        return new Parse<>(null, arguments, furthest);
    }

    /** A literal that matches the next word is the only candidate; otherwise every argument node is. */
    private List<CommandNode<S>> relevantChildren(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        CommandNode<S> literal = node.getChild(space < 0 ? rest : rest.substring(0, space));
        if (literal instanceof LiteralCommandNode)
            return List.of(literal);
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren())
            if (!(child instanceof LiteralCommandNode))
                arguments.add(child);
        return arguments;
    }

    private static CommandSyntaxException further(CommandSyntaxException current, CommandSyntaxException candidate) {
        return current == null || candidate.getCursor() > current.getCursor() ? candidate : current;
    }
}
