// Stand-in for Brigadier's CommandContext: the source (under its getter's name) and the parsed arguments.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, String> arguments) {
}
