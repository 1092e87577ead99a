// Stand-in for Brigadier's SuggestionsBuilder: the word being typed and what is suggested for it.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> suggestions = new ArrayList<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(remaining)) {
            suggestions.add(text);
        }
        return this;
    }

    public Suggestions build() {
        // Keeps insertion order and duplicates; Brigadier drops duplicates and sorts ignoring
        // case.
        return new Suggestions(List.copyOf(suggestions));
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
