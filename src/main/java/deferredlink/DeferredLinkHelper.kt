package deferredlink

import app.goalstate.AppPreferences

/**
 * Tells whether a link is the deferred deep link the app was installed through: the one stored on
 * first launch from the Facebook install data or from Branch.
 */
object DeferredLinkHelper {

    fun isDeferredLink(link: String): Boolean {
        if (link.isEmpty()) return false
        return link == AppPreferences.getFbDeferredDeeplink() || link == AppPreferences.getMobileDeferredUnused()
    }
}
