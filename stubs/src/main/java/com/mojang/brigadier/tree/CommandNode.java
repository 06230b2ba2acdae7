// Stand-in for Brigadier's command nodes (literal and argument alike): a small working replacement
// written for this build.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    /** Null for a literal. */
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private Command<S> command;
    private final SuggestionProvider<S> suggestions;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
        this.suggestions = suggestions;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) {
            existing.command = node.command;
        }
        node.children.values().forEach(existing::addChild);
    }

    /**
     * Picks the child that the next word selects, literals before arguments, skipping children
     * whose requirement refuses the source; an argument's parsed value goes into arguments.
     */
    public CommandNode<S> parseChild(StringReader reader, S source, Map<String, Object> arguments, String input) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException argumentError = null;
        List<CommandNode<S>> ordered = children.values().stream()
                .sorted(Comparator.comparing(child -> child.type != null))
                .toList();
        for (CommandNode<S> child : ordered) {
            if (!child.requirement.test(source)) {
                continue;
            }
            reader.setCursor(start);
            if (child.type == null) {
                if (reader.readUnquotedString().equals(child.name)) {
                    return child;
                }
                continue;
            }
            try {
                // The first child that parses is kept for good, so if later words then fail, no
                // other child is tried, whereas Brigadier parses every fitting child and keeps the
                // best result.
                arguments.put(child.name, child.type.parse(reader));
                return child;
            } catch (CommandSyntaxException e) {
                argumentError = e;
            }
        }
        if (argumentError != null) {
            throw argumentError;
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
