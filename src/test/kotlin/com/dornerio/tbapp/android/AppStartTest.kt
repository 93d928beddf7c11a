package com.dornerio.tbapp.android

import android.app.Application
import androidx.test.core.app.ApplicationProvider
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
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is TBApplication)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toRouter = shadowOf(splash).nextStartedActivity
        assertEquals(RouterActivity::class.java.name, toRouter.component!!.className)
        assertTrue(splash.isFinishing)

        val router = Robolectric.buildActivity(RouterActivity::class.java, toRouter).setup().get()
        val next = shadowOf(router).nextStartedActivity
        assertEquals(SelectLangActivity::class.java.name, next.component!!.className)
    }
}
