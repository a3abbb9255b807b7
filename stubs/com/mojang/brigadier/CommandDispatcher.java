// Stand-in for Brigadier's CommandDispatcher: runs typed commands and completes their last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        Command<S> command = walk(input.trim().split(" +"), context).command;
        if (command == null) {
            // This stub throws an unchecked IllegalArgumentException here, unlike Brigadier, which
            // throws CommandSyntaxException.
            throw new IllegalArgumentException("Incomplete command: " + input);
        }
        return command.run(context);
    }

    public List<String> complete(String input, S source) {
        String[] words = input.split(" ", -1);
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1], new ArrayList<>());
        for (ArgumentBuilder<S> child : walk(Arrays.copyOf(words, words.length - 1), context).children) {
            if (child.suggestions != null) {
                child.suggestions.getSuggestions(context, builder);
            } else if (child.type == null && child.name.startsWith(builder.remaining())) {
                builder.suggest(child.name);
            }
        }
        return builder.buildFuture().join();
    }

    // Literals match by name; a word argument takes any word and keeps it in the context.
    private ArgumentBuilder<S> walk(String[] words, CommandContext<S> context) {
        ArgumentBuilder<S> node = root;
        for (String word : words) {
            // The first argument or same-named literal in order wins, unlike Brigadier, which
            // tries a matching literal first.
            node = node.children.stream().filter(child -> child.type != null || child.name.equals(word)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown command at '" + word + "'"));
            if (node.type != null) {
                context.arguments().put(node.name, word);
            }
        }
        return node;
    }
}
