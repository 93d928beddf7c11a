/*
 * Wraps a Retrofit error Response with a JSON body in an HttpException and checks the text that
 * NetworkUtils derives from it for display.
 */
package com.dornerio.tbapp.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.resource_module.R
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** The message a screen shows when an API call fails. */
@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Response.error gives the exception the message "HTTP <code> Response.error()", which the
     * expected strings below rely on.
     */
    private fun httpError(code: Int, body: String) = HttpException(
        Response.error<Any>(code, ResponseBody.create(MediaType.parse("application/json"), body))
    )

    @Test
    fun aRejectedCallShowsTheServersMessage() {
        assertEquals("Coupon has expired",
            NetworkUtils.getErrorText(context, httpError(400, """{"message":"Coupon has expired"}""")))
    }

    @Test
    fun otherFailuresShowTheErrorTextOrTheServerError() {
        // With no "message" in the body, the exception's own text is returned.
        assertEquals("HTTP 500 Response.error()", NetworkUtils.getErrorText(context, httpError(500, "{}")))
        // An empty server message falls back to the shared server_error string.
        assertEquals(context.getString(R.string.server_error),
            NetworkUtils.getErrorText(context, httpError(400, """{"message":""}""")))
        // buildErrorMessage puts the exception text first and the server's message on the next
        // line.
        assertEquals("HTTP 502 Response.error()\nBad gateway",
            NetworkUtils.buildErrorMessage(context, httpError(502, """{"message":"Bad gateway"}""")))
    }
}
