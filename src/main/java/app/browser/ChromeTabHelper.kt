package app.browser

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens a web address in a browser tab over the app. */
class ChromeTabHelper {
    companion object {
        fun openUrl(context: Context, url: String) {
            CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
        }
    }
}
