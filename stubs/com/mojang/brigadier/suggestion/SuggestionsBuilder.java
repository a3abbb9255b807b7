// Stand-in for Brigadier's SuggestionsBuilder: collects completions of the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public record SuggestionsBuilder(String remaining, List<String> suggestions) {
    public void suggest(String text) {
        suggestions.add(text);
    }

    public CompletableFuture<List<String>> buildFuture() {
        suggestions.sort(null);
        return CompletableFuture.completedFuture(suggestions);
    }
}
