package app.error

import okhttp3.HttpUrl
import java.io.IOException

/**
 * Thrown by the API interceptor when a request is made while the device has no network; it names
 * the HTTP method and the URL that was not reached.
 */
class NoConnectionException(
        private val methodType: String,
        private val url: HttpUrl
) : IOException() {

    override val message: String?
        get() = "No internet connection...\n method: $methodType url: $url"
}
