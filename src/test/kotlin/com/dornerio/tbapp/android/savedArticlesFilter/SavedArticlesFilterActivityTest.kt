package com.dornerio.tbapp.android.savedArticlesFilter

import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.routeHosts
import testjobs.startLocalServer
import testjobs.texts

/** The saved articles' filter, opened from the saved articles' filter action: the blog's categories listed to choose from, each sub-category under its parent. */
@RunWith(RobolectricTestRunner::class)
class SavedArticlesFilterActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theBlogCategoriesAreListed() {
        val app = startLocalServer(server, mapOf("/portal.example/blog/mobile_blog_api.php?type=1" to """{"success":true,"message":"","data":{
            "10":{"id":"10","name":"Blog exams","parent":"0"},"11":{"id":"11","name":"Banking","parent":"10"},"20":{"id":"20","name":"Current affairs blog","parent":"0"}}}"""))
        routeHosts(server, "portal.example")
        BaseUiChannels.localeManager = LocaleManager(app)
        val screen = Robolectric.buildActivity(SavedArticlesFilterActivity::class.java).setup().get()
        val root = screen.window.decorView
        idleUntil { "Current affairs blog" in texts(root) }

        val shown = texts(root)
        // The sub-category sits under its parent, before the next top-level category.
        assertTrue(shown.indexOf("Blog exams") in 0 until shown.indexOf("Banking"))
        assertTrue(shown.indexOf("Banking") < shown.indexOf("Current affairs blog"))
    }
}
