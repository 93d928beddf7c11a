package app.core

import app.valtara.DeepLinkUris

/**
 * Link checks for code that opens links given as text.
 */
object NavigationUtils {

    /**
     * True when the link is one of the app's own deep links (a link DeepLinkUris recognizes), so it
     * is routed through the app's router rather than opened as a plain VIEW intent.
     */
    @JvmStatic
    fun isDeepLink(link: String): Boolean = DeepLinkUris.isSupportedDeepLink(link)
}
