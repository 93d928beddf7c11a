package image

import android.app.Application

/**
 * Holds the application for the purchased-course screens.
 */
object PurchasedCourseViewModel {

    val tag: String = PurchasedCourseViewModel::class.java.simpleName

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }
}
