// Stand-in for Brigadier's CommandDispatcher: parses space-separated words down the registered tree, runs or completes them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Keeps each builder as its own root and returns nothing; Brigadier builds a node, merges it
     * into any root with the same literal and returns it, so a second registration of a name is
     * unreachable here.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        int cursor = 0;
        // Splits on single spaces; Brigadier reads input with a StringReader, so its argument
        // types can take quotes or span spaces.
        for (String word : input.split(" ", -1)) {
            ArgumentBuilder<S, ?> next = match(children, word, source, arguments);
            if (next == null) {
                throw new CommandSyntaxException(node == null ? "Unknown or incomplete command, see below for error"
                        : "Incorrect argument for command", input, cursor);
            }
            node = next;
            children = next.getArguments();
            cursor = Math.min(input.length(), cursor + word.length() + 1);
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Suggestions for the last, partly typed word of the input. */
    public Suggestions getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        for (int i = 0; i < words.length - 1; i++) {
            ArgumentBuilder<S, ?> next = match(children, words[i], source, arguments);
            if (next == null) {
                return new Suggestions(List.of());
            }
            children = next.getArguments();
        }
        String partial = words[words.length - 1];
        SuggestionsBuilder builder = new SuggestionsBuilder(partial);
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.getRequirement().test(source)) {
                continue;
            }
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().startsWith(partial)) {
                    builder.suggest(literal.getLiteral());
                }
            } else if (child instanceof RequiredArgumentBuilder<?, ?> required && required.getSuggestionsProvider() != null) {
                @SuppressWarnings("unchecked")
                RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) required;
                argument.getSuggestionsProvider().getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder(partial)).join()
                        .getList().forEach(builder::suggest);
            }
        }
        return builder.build();
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> children, String word, S source, Map<String, Object> arguments) {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)
                    && child.getRequirement().test(source)) {
                return child;
            }
        }
        // Takes the first argument child and never backtracks; Brigadier parses every candidate
        // and keeps the best.
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && !word.isEmpty()
                    && child.getRequirement().test(source)) {
                arguments.put(argument.getName(), argument.getType().parse(word));
                return child;
            }
        }
        return null;
    }
}
