package app.toast

/** Text for log lines. */
object LogUtils {

    /** Names the object for a log line: its class and its own description, or "null". */
    @JvmStatic
    fun describe(obj: Any?): String = obj?.let { "${it.javaClass.simpleName}: $it" } ?: "null"
}
