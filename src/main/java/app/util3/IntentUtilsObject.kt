package app.util3

import android.content.Intent

/**
 * Extra checks for the screens that read optional intent extras. Each is true when the key is
 * present, even if its value is null; a null intent has no extras.
 */
object IntentUtils {

    @JvmStatic
    fun hasExtra(intent: Intent?, key: String): Boolean = intent?.hasExtra(key) == true

    @JvmStatic
    fun containsExtra(intent: Intent?, key: String): Boolean = hasExtra(intent, key)

    @JvmStatic
    fun containsKey(intent: Intent?, key: String): Boolean = hasExtra(intent, key)
}
