package helpers

import android.content.Context
import android.content.Intent
import app.goalstate.AppPreferences
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2

/** Sends a signed-out user to the login screen from a page that needs an account. */
object LoginNavigator {

    /** The link that opened the page (if any) is kept, so the app can return to it after login. */
    @JvmStatic
    fun openLogin(deepLink: String?, context: Context) {
        if (!deepLink.isNullOrEmpty()) {
            AppPreferences.setDeepLinkUrl(deepLink)
        }
        context.startActivity(Intent(context, LoginActivityV2::class.java))
    }
}
