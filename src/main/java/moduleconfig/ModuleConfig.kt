package moduleconfig

import android.app.Application

/**
 * Holds the application for the module configuration.
 */
object ModuleConfig {

    val tag: String = ModuleConfig::class.java.simpleName

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }
}
