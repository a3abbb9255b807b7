/*
 * Builds one chat component that lists the given components as readable prose, separated by
 * commas, with a conjunction looked up from conjunctionKey before the last item.
 */
package me.cyravik.cobblemonshinydays.util

import net.minecraft.class_2561

object MessageUtils {
    /**
     * Joins a list of components with commas and a conjunction (e.g., "a, b, c and d")
     */
    fun joinComponents(components: List<class_2561>, conjunctionKey: String): class_2561 {
        return when {
            components.isEmpty() -> class_2561.method_43473()

            // A single item is returned as it is, with no separators and no conjunction.
            components.size == 1 -> components[0]

            else -> {
                val result = class_2561.method_43470("")

                // The loop stops two short of the end because the last two items are joined by the
                // conjunction instead of a comma; for example, with three items only the first
                // gets a comma, giving "a, b and c", and with two items the loop never runs.
                for (i in 0 until components.size - 2) {
                    result.method_10852(components[i]).method_10852(class_2561.method_43470("§e, "))
                }

                result.method_10852(components[components.size - 2])

                result.method_10852(class_2561.method_43470(" §e")).method_10852(class_2561.method_43471(conjunctionKey)).method_10852(class_2561.method_43470(" "))

                result.method_10852(components[components.size - 1])

                result
            }
        }
    }
}
