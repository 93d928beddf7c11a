package app.network

/**
 * Value of the X-Tb-App-Type header that the API interceptor adds to every request.
 */
object AppTypeHeaders {

    /** This build is the main app, the same type the interceptor names in X-Tb-Client. */
    private const val APP_TYPE = "tbapp"

    @JvmStatic
    fun getAppType(): String = APP_TYPE
}
