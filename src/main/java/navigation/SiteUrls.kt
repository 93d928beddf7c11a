package navigation

import android.net.Uri

/**
 * The web site of the app: a link to one of its pages loads inside the app's web views; any other
 * web address is opened in a browser tab.
 */
object SiteUrls {

    @JvmField
    val factory: SiteUrls = this

    private const val SITE_HOST = "learnsite.example"

    /** True when url points at the app's own web site (its host or a subdomain of it). */
    fun isExternalHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return host == SITE_HOST || host.endsWith(".$SITE_HOST")
    }
}
