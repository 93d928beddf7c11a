package app.valtara

import android.app.Application
import android.content.Context
import com.dornerio.tbapp.base.LocaleManager
import video.player.AppContextHolder

/**
 * The running application and its context, for code that has no context of its own (view model
 * factories, repositories, interceptors). Valid once the application's onCreate has started: the
 * application hands itself to AppContextHolder first thing there, before any module is set up.
 */
object AppContextProvider {

    /** The app's own Application (TBApplication in the app), for Kotlin property access. */
    val tbApplication: Application
        get() = AppContextHolder.application

    @JvmStatic
    fun getTBApplication(): Application = tbApplication

    /** This provider, for the view model factories that take it as their dependency source. */
    @JvmStatic
    fun getTBLegacyInstance(): AppContextProvider = this

    @JvmStatic
    fun getDashboardDependencies(): AppContextProvider = this

    @JvmStatic
    fun getDeepLinkDependencies(): Application = getApplication()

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

    /**
     * True in the app itself, whose Application is the navigation host, not in a module's own
     * host.
     */
    @JvmStatic
    fun isMainApp(): Boolean = getTBApplication() is NavigationHost

    /** The application's locale wrapper, set when it attaches its base context. */
    @JvmStatic
    fun getLocaleManager(): LocaleManager? = (getTBApplication() as? NavigationHost)?.getBaseDelegate()
}
