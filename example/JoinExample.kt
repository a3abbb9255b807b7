// Joins the given words with MessageUtils.joinComponents: the first argument is the conjunction key.
import me.cyravik.cobblemonshinydays.util.MessageUtils
import net.minecraft.class_2561

fun main(args: Array<String>) {
    println(MessageUtils.joinComponents(args.drop(1).map { class_2561.method_43470(it) }, args[0]))
}
