package util

/** Argument checks that throw with the given message. */
object Checks {

    @JvmStatic
    fun <T> checkNotNull(reference: T?, message: Any): T = reference ?: throw NullPointerException(message.toString())

    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any) {
        if (!expression) throw IllegalArgumentException(message.toString())
    }
}
