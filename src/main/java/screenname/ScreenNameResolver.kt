package screenname

import com.dornerio.tbapp.analytics.Analytics

/**
 * The screen name an event reports: the screen the caller gave, or, when it gave none, the screen
 * the user is on.
 */
object ScreenNameResolver {

    @JvmStatic
    fun getScreenName(eventName: String?, screen: String?): String {
        if (!screen.isNullOrBlank()) return screen
        return Analytics.getCurrentScreenName() ?: ""
    }
}
