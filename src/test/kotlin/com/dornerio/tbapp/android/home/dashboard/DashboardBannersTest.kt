package com.dornerio.tbapp.android.home.dashboard

import android.content.Intent
import androidx.core.view.children
import app.goalstate.AppPreferences
import com.asksira.loopingviewpager.LoopingViewPager
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.findView
import testjobs.idleUntil
import testjobs.routeHosts
import testjobs.startLocalServer
import testjobs.tapOn

/**
 * The dashboard asks the banner host for the student's banners and shows them as its first section: on a phone-sized
 * screen each banner page has a height, and a tap on the banner shown opens its link.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardBannersTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Config(qualifiers = "w360dp-h800dp")
    @Test
    fun theStudentsBannersLeadTheDashboard() {
        startLocalServer(server, mapOf("/api.example/app/banners/?sid=s1" to """{"current_time":"2026-01-01 10:00:00","data":[
            {"key":"b1","id":"b1","title":"Clerk pass sale","image_url":"https://img.example/clerk.png","deeplink":"https://app.example/pass"},
            {"key":"b2","id":"b2","title":"Free mock week","image_url":"https://img.example/mock.png"}]}"""))
        routeHosts(server, "api.example")
        AppPreferences.markOnboardingCompleted()
        AppPreferences.setRelogin(false)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

        val fragment = dashboard.supportFragmentManager.fragments.first { it is DashboardFragment } as DashboardFragment
        fun first() = fragment.adapter?.takeIf { it.itemCount > 0 }?.getItem(0)
        idleUntil { first() is AppBannerData }

        assertEquals(listOf("Clerk pass sale", "Free mock week"), (first() as AppBannerData).data.map { (it as AppBanner).title })

        // The banner row's pager, laid out in the list, shows its pages at a height; the first banner stands in its middle.
        fun pager() = findView<LoopingViewPager>(fragment.requireView())?.takeIf { it.isShown && it.childCount == 2 }
        idleUntil { pager()?.children?.all { it.height > 0 } == true }
        assertTrue(pager()?.children?.map { it.height }?.toList().toString(), pager()?.children?.all { it.height > 0 } == true)
        tapOn(pager()!!)
        var opened: Intent? = null
        idleUntil {
            generateSequence { shadowOf(dashboard).nextStartedActivity }.forEach { if (it.dataString == "https://app.example/pass") opened = it }
            opened != null
        }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
    }
}
