package app.error

import okhttp3.HttpUrl
import java.io.IOException

/**
 * Thrown by the API interceptor before a request is sent while the device is offline; it names
 * the HTTP method and URL of the request that was not sent.
 */
class NoConnectionException(
        private val methodType: String,
        private val url: HttpUrl
) : IOException() {

    override val message: String?
        get() = "No network connection... method: $methodType url: $url"
}
