package com.dornerio.tbapp.android.router

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The router's choice at start: a signed-in student with no exam chosen goes to onboarding, one whose
 * profile holds an exam to the dashboard, and a student signed out for a relogin back to the language
 * choice (where the login starts).
 */
@RunWith(RobolectricTestRunner::class)
class RouterActivityTest {

    private fun routed(): String? {
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        return shadowOf(router).nextStartedActivity?.component?.className
    }

    private fun signIn(targets: String) = AppPreferences.saveStudent(Gson().fromJson("""{"_id":"s1","tbToken":"token-1",
        "tokenExpiry":3600,"isPaidUser":false,"referral":{"id":"R1","coins":0},"targetInfo":$targets}""", Student::class.java))

    @Test
    fun eachStartStateOpensItsScreen() {
        // Preferences of earlier tests in this process (a finished onboarding) are not this start's.
        AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppPreferences.init(ApplicationProvider.getApplicationContext<Application>())
        AppPreferences.setRelogin(false)

        signIn("[]")
        assertEquals(OnboardingActivity::class.java.name, routed())

        signIn("""[{"_id":"t7","title":[{"value":"SSC CGL"}]}]""")
        assertEquals(DashboardActivity::class.java.name, routed())

        AppPreferences.setRelogin(true)
        assertEquals(SelectLangActivity::class.java.name, routed())
    }
}
