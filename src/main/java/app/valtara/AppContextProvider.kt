package app.valtara

import android.app.Application
import android.content.Context
import com.dornerio.tbapp.TBApplication
import com.dornerio.tbapp.base.LocaleManager

/**
 * The running application and its context, for code that has no context of its own (view model
 * factories, repositories, interceptors). Valid once the application has been created.
 */
object AppContextProvider {

    @JvmStatic
    fun getTBApplication(): TBApplication = TBApplication.getInstance()

    @JvmStatic
    fun getInstance(): Application = getTBApplication()

    @JvmStatic
    fun getApplication(): Application = getTBApplication()

    @JvmStatic
    fun getContext(): Context = getTBApplication().applicationContext

    @JvmStatic
    fun getAppContext(): Context = getContext()

    /** There is no screen here, so this is the application's context. */
    @JvmStatic
    fun getCurrentContext(): Context = getContext()

    /** True in the app itself, whose Application is TBApplication, not in a module's own host. */
    @JvmStatic
    fun isMainApp(): Boolean = TBApplication.getInstance() != null

    /** Set when the application attaches its base context; null before. */
    @JvmStatic
    fun getLocaleManager(): LocaleManager? = TBApplication.appComponent
}
