// Stand-in for Minecraft's CommandSource helpers.
package net.minecraft;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    static CompletableFuture<List<String>> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            // This is a case-sensitive prefix test, unlike Minecraft, which ignores case.
            if (candidate.startsWith(builder.remaining())) {
                builder.suggest(candidate);
            }
        }
        return builder.buildFuture();
    }
}
