/*
 * Keeps JSON objects per access-token string in a process-wide concurrent map, and nothing here
 * removes entries.
 */
package app.util

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object AccessTokenCache {

    private val cache: ConcurrentHashMap<String, JSONObject> = ConcurrentHashMap()

    fun getCached(accessToken: String): JSONObject? = cache[accessToken]

    fun putCached(key: String, value: JSONObject) {
        cache[key] = value
    }
}
