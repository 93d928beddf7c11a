/*
 * Adds auth, client and app-type headers and a language query parameter to each request passed
 * through it, but first refuses the call when no network is available. The rebuilt request goes
 * down the chain. A successful reply has its api-release-version header, if any, handed to the
 * crash logger. Any exception raised while proceeding is rethrown as ApiResponseException with the
 * method and the URL as it was before the language parameter was added.
 */
package app.network.interceptors

import app.error.ApiResponseException
import app.error.NoConnectionException
import app.goalstate.AppPreferences
import app.valtara.AppContextProvider
import app.network.AppTypeHeaders
import app.pass.notice.CrashlyticsUserLogger
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.NetworkUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * [ApiInterceptor] intercepts all network calls and adds different types of headers
 * in the request for server to be aware about the origin of the request
 */
class ApiInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Get the request from the chain.
        val requestBuilder = chain.request()


        // Sent as the X-Tb-Client value "type,versionCode"; for example, version code 512 gives
        // "tbapp,512".
        val versionCode: Int = AppUtils.getVersionCode(AppContextProvider.getContext())
        val type = "tbapp"
        val originalUrl = requestBuilder.url()
        val method = requestBuilder.method()

        // This check runs before the request is rebuilt and outside the try block, so a missing
        // connection surfaces as NoConnectionException and is not wrapped as ApiResponseException.
        if (!NetworkUtils.isNetworkAvailable(AppContextProvider.getCurrentContext().applicationContext)) {
            throw NoConnectionException(method, originalUrl)
        }

        // Only the outgoing URL carries the language parameter; originalUrl stays without it and
        // is the one reported in exceptions.
        val urlBuilder = originalUrl.newBuilder().addQueryParameter("language", AppContextProvider.getLocaleManager()?.getLanguageName())
        val url = urlBuilder.build()
        // header() replaces any value of the same name that the caller already set, and the
        // incoming method and body are carried over unchanged.
        val reqBuilder = requestBuilder.newBuilder().url(url)
            .header("Authorization", "Bearer ${AppPreferences.getServerToken()}")
            .header("X-Tb-Client", "$type,$versionCode")
            .header("X-Tb-App-Type", AppTypeHeaders.getAppType())

            .method(requestBuilder.method(), requestBuilder.body())

        val request = reqBuilder.build()
        try {
            // proceed with the request
            val response = chain.proceed(request)

            if (response.isSuccessful) {
                handleReleaseVersion(response)
            } else {
                val exception = IOException()
                val urlString = url.toString()
                reportFailure(exception, urlString)
            }

            // return response
            return response
        } catch (e: Exception) {
            // Failures from chain.proceed or from logging the release version end up here; a null
            // message becomes an empty string.
            throw ApiResponseException(
                method,
                originalUrl,
                e.localizedMessage ?: ""
            )
        }

    }

    // add release version
    private fun handleReleaseVersion(response: Response) {
        // Only a header present on the response reaches the crash logger; a missing one is
        // ignored.
        response.headers()?.let { l ->
            l["api-release-version"]?.let {
                CrashlyticsUserLogger.logReleaseVersion(it)
            }
        }
    }

    private fun reportFailure(e: IOException, url: String) {
    }

}
