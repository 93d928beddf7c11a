package app.error

import java.io.IOException

/**
 * Thrown by ApiErrors.throwError for a call that failed; it names the HTTP method and the URL.
 */
class ApiErrorException(
        private val methodType: String,
        private val url: String
) : IOException() {

    override val message: String?
        get() = "API call failed...\n method: $methodType url: $url"
}
