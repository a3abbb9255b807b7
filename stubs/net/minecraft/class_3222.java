// Stand-in for Minecraft's ServerPlayerEntity; what it receives is printed.
package net.minecraft;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_3222 {
    private final String name;
    private final PrintStream out;
    private class_3218 world;
    private double x, y = 64, z;
    private float yaw, pitch;

    public class_3222(String name, class_3218 world, PrintStream out) {
        this.name = name;
        this.world = world;
        this.out = out;
    }

    // The offline-mode UUID of the name.
    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * The overlay flag is ignored here, unlike Minecraft, where true shows the message above the
     * hotbar instead of in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        out.println("[" + name + "] " + message);
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        out.println(name + " is at " + x + ", " + y + ", " + z + ", " + yaw + ", " + pitch);
    }

    public class_3218 method_51469() {
        return world;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }
}
