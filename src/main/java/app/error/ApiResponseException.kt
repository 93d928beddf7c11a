/*
 * An IOException whose message joins the HTTP method, the request URL and the underlying error
 * text into one readable line.
 */
package app.error

import okhttp3.HttpUrl
import java.io.IOException

class ApiResponseException(
        private val methodType : String,
        private val url : HttpUrl,
        private val httpError : String
) : IOException() {

    override val message: String?
        get() = "API Response failed...\n method: $methodType url: $url, OG error: $httpError"
}
