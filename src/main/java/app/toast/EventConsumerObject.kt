package app.toast

/**
 * Names the screen that consumes an event (its class's simple name), for the screen names that
 * verification and OTP requests carry.
 */
object EventConsumer {

    @JvmStatic
    fun screenNameFor(consumer: Any): String = consumer.simpleName

    /** The screen name of the consumer, as the verification dialogs take it. */
    @JvmStatic
    fun from(consumer: Any): String = screenNameFor(consumer)

    /** The consumer's screen name with its instance's identity, unique among live screens. */
    @JvmStatic
    fun generateId(consumer: Any): String =
        consumer.simpleName + "_" + Integer.toHexString(System.identityHashCode(consumer))
}
