package app.toast

/** Ids joined for a query parameter. */
object StringJoiner {

    /** The items joined with commas; null when there are none. */
    @JvmStatic
    fun join(items: List<String>?): String? = items?.takeIf { it.isNotEmpty() }?.joinToString(",")
}
