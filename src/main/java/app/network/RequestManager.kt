package app.network

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.goalstate.AppPreferences
import com.android.volley.Request
import com.android.volley.RequestQueue
import cache.CacheHelper

/**
 * The request module: one Volley queue for the app, each request tagged with its URL path so a
 * path's pending requests can be cancelled, and the activities now alive (for signing out of
 * all of them).
 */
object RequestManager {
    private const val TAG = "RequestManager"

    @JvmField
    val instance: RequestManager = this

    lateinit var context: Context

    private var requestQueue: RequestQueue? = null

    private val activities = LinkedHashSet<Activity>()

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        (this.context as? Application)?.registerActivityLifecycleCallbacks(ActivityTracker)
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

    /** Releases the login: the session and server tokens and the user's stored data. */
    fun logout(context: Context) {
        AppPreferences.clearSessionToken()
        AppPreferences.setServerToken("", 0)
        AppPreferences.clearAllUserData()
    }

    fun getAllActivities(): List<Activity> = synchronized(activities) { activities.toList() }

    private object ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            synchronized(activities) { activities.add(activity) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(activities) { activities.remove(activity) }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
