package app.network3

import okhttp3.Response

/**
 * @param response The [Response] that originated the exception.
 */
class HttpResponseException(response: Response) :
    RuntimeException("HTTP ${response.code()}: ${response.message()}")
