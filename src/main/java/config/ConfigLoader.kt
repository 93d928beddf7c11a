package config

import android.content.Context

/**
 * Loads the Firebase project configuration that the build put in the string resources (the keys
 * the google-services plugin writes). An empty map means the app has no Firebase project, so
 * Remote Config is left alone.
 */
object ConfigLoader {

    private val KEYS = arrayOf("google_app_id", "gcm_defaultSenderId", "google_api_key", "project_id")

    @JvmStatic
    fun load(context: Context): Map<String, String> {
        val config = LinkedHashMap<String, String>()
        for (key in KEYS) {
            val id = context.resources.getIdentifier(key, "string", context.packageName)
            if (id != 0) {
                val value = context.getString(id)
                if (value.isNotEmpty()) config[key] = value
            }
        }
        return config
    }
}
