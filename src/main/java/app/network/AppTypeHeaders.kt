package app.network

/**
 * Value of the X-Tb-App-Type header sent with every API request.
 */
object AppTypeHeaders {

    /**
     * The app's own type, the same "tbapp" the interceptor's X-Tb-Client header names. (No other
     * value is known from the code; a guess.)
     */
    @JvmStatic
    fun getAppType(): String = "tbapp"
}
