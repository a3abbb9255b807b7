/*
 * Checks MessageUtils.joinComponents with "and" on four, two, one and zero words, comparing the
 * joined text as a plain string.
 */
package me.cyravik.cobblemonshinydays.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.stream.Stream;
import net.minecraft.class_2561;
import org.junit.jupiter.api.Test;

class MessageUtilsTest {
    private static String join(String... words) {
        return MessageUtils.INSTANCE.joinComponents(Stream.of(words).<class_2561>map(class_2561::method_43470).toList(), "and").toString();
    }

    @Test
    void joinsWithCommasAndTheConjunctionLast() {
        assertEquals("red§e, green§e, blue §eand gold", join("red", "green", "blue", "gold"));
        assertEquals("red §eand blue", join("red", "blue"));
        // One word comes back unchanged and no words give an empty string.
        assertEquals("red", join("red"));
        assertEquals("", join());
    }
}
