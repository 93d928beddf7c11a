package app.goalstate

import androidx.test.core.app.ApplicationProvider
import com.dornerio.tbapp.models.misc.Student
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.player.AppContextHolder

/** The signed-in student, as the login answer is saved and the app then asks who is signed in. */
@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    @Test
    fun aSavedStudentIsSignedInUntilAReloginIsAsked() {
        // What the Application does at start, before the preferences are first read.
        AppContextHolder.initialize(ApplicationProvider.getApplicationContext())
        AppPreferences.init(ApplicationProvider.getApplicationContext())
        AppPreferences.clearSessionToken()
        val student = Gson().fromJson(
            """{"_id":"s1","name":"Asha Rao","email":"asha@mail.example","mobile":"9876543210",
               "tbToken":"token-1","tokenExpiry":3600,"isPaidUser":false,"tblang":"hn",
               "dob":"2001-04-05T00:00:00Z","referral":{"id":"ASHA10","coins":20}}""",
            Student::class.java
        )

        assertTrue(AppPreferences.saveStudent(student))

        assertTrue(AppPreferences.isLoggedIn())
        assertEquals("s1", AppPreferences.getUserId())
        assertEquals("token-1", AppPreferences.getServerToken())
        assertTrue(AppPreferences.getTokenExpiryRemaining() in 3590..3600)
        AppPreferences.setRelogin(true)
        assertFalse(AppPreferences.isLoggedIn())
    }
}
