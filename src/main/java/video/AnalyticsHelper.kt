package video

import android.app.Application

/**
 * Holds the application for the video player's analytics.
 */
object AnalyticsHelper {

    val tag: String = AnalyticsHelper::class.java.simpleName

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }
}
