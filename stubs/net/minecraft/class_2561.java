// Stand-in for Minecraft's Text, shown as a plain string.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43473() {
        return new class_5250("");
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    // No translations are loaded, so a translatable text shows its key.
    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }
}
