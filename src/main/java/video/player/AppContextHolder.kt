/*
 * Stores the Application in a singleton; initialize must run before application is read.
 */
package video.player

import android.app.Application

object AppContextHolder {

    lateinit var application: Application
    val TAG = AppContextHolder::class.java.simpleName

    fun initialize(
        application: Application
    ) {
        this.application = application
    }
}
