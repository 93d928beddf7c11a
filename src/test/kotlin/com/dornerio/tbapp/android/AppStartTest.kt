package com.dornerio.tbapp.android

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.TBApplication
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.ui.activities.register.SignUpActivity2
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.tap
import testjobs.texts
import java.time.Duration

/**
 * The app's start on a fresh install: the Application named in the manifest is created, the
 * launcher's splash screen hands over to the router and finishes, and the router opens the language
 * choice because no language has been chosen yet; there a tap on a language's name selects it and
 * Get started goes on to sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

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

        startLocalServer(server, mapOf("/api/v1/common/data?type=languages" to """{"success":true,"data":{"_id":"l","type":"languages","languages":[
            {"alt_text":"English","code":"en","id":"1","img":"","name":"English","versionCode":100},
            {"alt_text":"Hindi","code":"hi","id":"2","img":"","name":"Hindi","versionCode":613017}]}}"""), signedIn = false)
        val choice = Robolectric.buildActivity(SelectLangActivity::class.java, next).setup().get()
        val list = findView<RecyclerView>(choice.window.decorView)!!
        fun tickOf(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { name in texts(it) }.findViewById<View>(com.dornerio.tbapp.R.id.tickIcon).visibility
        idleUntil { "Hindi" in texts(list) }
        tap("Hindi")
        idleUntil { tickOf("Hindi") == View.VISIBLE }
        assertEquals(View.VISIBLE, tickOf("Hindi"))
        assertEquals(View.GONE, tickOf("English"))
        assertEquals("Hindi", AppPreferences.getPrefLanguage())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // Get started's tap guard (600 ms)
        tap("Get started")
        assertEquals(SignUpActivity2::class.java.name, shadowOf(choice).nextStartedActivity?.component?.className)
    }
}
