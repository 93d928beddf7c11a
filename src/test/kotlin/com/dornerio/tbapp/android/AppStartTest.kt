package com.dornerio.tbapp.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.TBApplication
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start on a fresh install: the Application named in the manifest is created, the
 * launcher's splash screen hands over to the router and finishes, and the router opens the language
 * choice because no language has been chosen yet.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstLaunchGoesFromSplashThroughTheRouterToTheLanguageChoice() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is TBApplication)
        // A fresh install: AppPreferences binds its preferences once per process, to the first
        // test's Application (a student that another test signed in stays there); bind it to this
        // test's empty preferences.
        AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppPreferences.init(app)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toRouter = shadowOf(splash).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, toRouter.component!!.className)
        assertTrue(splash.isFinishing)

        val router = Robolectric.buildActivity(RouterActivity::class.java, toRouter).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertEquals(SelectLangActivity::class.java.name, next.component!!.className)
    }
}
