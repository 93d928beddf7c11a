package app.signout

import android.app.Activity
import android.os.Looper
import app.goalstate.AppPreferences
import com.dornerio.tbapp.ui.v2.login.activity.LoginActivityV2
import com.dornerio.tbapp.volley.ProfileApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Signing out (the settings menu's logout, or a response that ends the session): the login is
 * released and the screen is taken to the login page with relogin set, through the login module
 * that the app's start sets listening.
 */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    @Test
    fun loggingOutTakesTheScreenToTheLoginPage() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        AppPreferences.setServerToken("token-1", 3600)
        ProfileApi().logoutUser(screen)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", AppPreferences.getServerToken())

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivityV2::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("relogin", false))
        assertTrue(screen.isFinishing)
    }
}
