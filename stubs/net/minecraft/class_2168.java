// Stand-in for Minecraft's ServerCommandSource: the player under its getter's name.
package net.minecraft;

public record class_2168(class_3222 method_44023) {
}
