/*
 * Checks that the search screen, started the way SearchActivity.startWithScreenType launches it
 * from a plain host activity, adds the pass sheet when a ShowTestPassesStartEvent is posted on the
 * default EventBus. The screen is built and set up before the event is posted, because the sheet
 * is looked for by PassBottomSheetFragment.TAG in that screen's own fragment manager.
 */
package com.dornerio.tbapp.android.ui.activities.search

import android.app.Activity
import app.pass.sheet.PassBottomSheetFragment
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import de.greenrobot.event.EventBus
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.startLocalServer

/** A locked test series found by search: its "Unlock" (the result's holder posts the pass sheet's event) opens the pass sheet on the search screen. */
@RunWith(RobolectricTestRunner::class)
class SearchPassSheetTest {
    /**
     * Started inside the test and shut down in stop after it.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun unlockOnASearchResultOpensThePassSheet() {
        startLocalServer(server, emptyMap())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.startWithScreenType(host, "global_page")
        // The intent read back from the host's shadow is the one startWithScreenType fired, so the
        // screen gets the same extras a real launch would give it.
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // As TestSeriesSectionViewHolder.showTestPassSheet posts it.
        EventBus.getDefault().post(ShowTestPassesStartEvent("", "Unlock", false, "testbookPass", "test", "ts1", null, "Maths Series"))
        // The test waits for the tag and then asserts it, so a wait that ends without the sheet
        // present fails on the assertion.
        idleUntil { screen.supportFragmentManager.findFragmentByTag(PassBottomSheetFragment.TAG) != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(PassBottomSheetFragment.TAG))
    }
}
