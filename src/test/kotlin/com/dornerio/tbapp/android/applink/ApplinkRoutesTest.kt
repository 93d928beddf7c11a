package com.dornerio.tbapp.android.applink

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.exam_pages.activities.ExamInfoActivity
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The app's own links and its web site's links, opened from outside the app, reach the link screen.
 * Incoming links of each kind go to their screens: a blog post to the post screen, an exam page's
 * slug pair that the server knows to the exam's info page and one it does not know home (with the
 * link), and the app's own link of a student who is not signed in to the language choice (with the link).
 */
@RunWith(RobolectricTestRunner::class)
class ApplinkRoutesTest {
    private val server = MockWebServer()
    @After fun stop() = server.shutdown()

    private fun open(link: String): Intent? {
        val controller = Robolectric.buildActivity(ApplinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        idleUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
        return shadowOf(controller.get()).nextStartedActivity.also { controller.destroy() }
    }

    @Test
    fun eachLinkKindOpensItsScreen() {
        startLocalServer(server, mapOf(
            "/api/v2/target/ssc/child/cgl" to """{"success":true,"data":{}}""",
            "/api/v2/target/ssc/child/chsl" to """{"success":false,"data":{}}"""))
        AppPreferences.markOnboardingCompleted()

        val post = open("https://learnhub.example/blog/why-study-daily")!!
        assertEquals(BlogPostActivity::class.java.name, post.component?.className)
        assertEquals("https://learnhub.example/blog/why-study-daily", post.dataString)

        val info = open("https://learning.example/ssc/cgl")!!
        assertEquals(ExamInfoActivity::class.java.name, info.component?.className)
        assertEquals(listOf("ssc", "cgl"), listOf(info.getStringExtra("target_slug"), info.getStringExtra("childPage")))

        val home = open("https://learning.example/ssc/chsl")!!
        assertEquals(DashboardActivity::class.java.name, home.component?.className)
        assertEquals("https://learning.example/ssc/chsl", home.dataString)

        AppPreferences.setRelogin(true)
        val signedOut = open("learnhub://tbapp/settings")!!
        assertEquals(SelectLangActivity::class.java.name, signedOut.component?.className)
        assertEquals("learnhub://tbapp/settings", signedOut.dataString)
    }

    @Test
    fun linksFromOutsideReachTheLinkScreen() {
        val packages = ApplicationProvider.getApplicationContext<Application>().packageManager
        for (link in listOf("learnhub://tbapp/settings", "https://learnhub.example/blog/why-study-daily", "https://www.learnhub.example/ssc-cgl-test-series")) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            assertEquals(link, ApplinkActivity::class.java.name, packages.resolveActivity(view, 0)?.activityInfo?.name)
        }
    }
}
