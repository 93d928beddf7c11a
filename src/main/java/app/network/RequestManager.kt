package app.network

import android.content.Context
import app.goalstate.AppPreferences
import com.android.volley.Request
import com.android.volley.RequestQueue
import cache.CacheHelper
import kotlinx.coroutines.channels.Channel

/**
 * The request module: one Volley queue for the app, each request tagged with its URL path so a
 * path's pending requests can be cancelled, and the sign-out channel (each Context sent into it
 * is taken to the login screen by the login module, which keeps receiving from it).
 */
object RequestManager {
    private const val TAG = "RequestManager"

    @JvmField
    val instance: RequestManager = this

    lateinit var context: Context

    private var requestQueue: RequestQueue? = null

    private val signOutChannel: Channel<Any> = Channel()

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun getTag() = TAG

    fun getAppContext(): Context = context

    private fun getRequestQueue(): RequestQueue =
        requestQueue ?: CacheHelper.getInstance(context).requestQueue.also { requestQueue = it }

    fun <T> addToRequestQueue(request: Request<T>, tag: String) {
        request.setTag(tag)
        getRequestQueue().add(request)
    }

    fun <T> addRequest(request: Request<T>, tag: String) {
        addToRequestQueue(request, tag)
    }

    fun cancelRequests(tag: String) {
        requestQueue?.cancelAll(tag)
    }

    /**
     * Releases the login: the session and server tokens and the user's stored data; the context
     * then goes into the sign-out channel, which takes it to the login screen.
     */
    fun logout(context: Context) {
        AppPreferences.clearSessionToken()
        AppPreferences.setServerToken("", 0)
        AppPreferences.clearAllUserData()
        signOutChannel.trySend(context)
    }

    fun getAllActivities(): Channel<Any> = signOutChannel
}
