/*
 * Serves one category's series JSON from a local MockWebServer, opens the category screen through
 * its start helper from a bare host activity, and waits for the list to fill. It then checks each
 * row's title and test count, and that tapping a row adds a dialog fragment carrying that series'
 * id.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.app.Activity
import android.os.Looper
import app.dalrira.DalriRaFragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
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

/** A test-series category opened by id: its page lists the category's series from the server under a header, with each series' test count; a tap opens that series' dialog. */
@RunWith(RobolectricTestRunner::class)
class TestsCategoryActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aCategoryPageListsItsSeries() {
        startLocalServer(server, mapOf(
            "/api/v2.2/category/cat1/test-series" to """{"success":true,"data":{"testSeries":[
               {"_id":"ts1","count":40,"properties":{"name":"SSC CGL Mock Series","iconUrl":"//i/1.png"}},
               {"_id":"ts2","count":12,"properties":{"name":"SSC CHSL Mock Series","iconUrl":"//i/2.png"}}]}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TestsCategoryActivity.start(host, "cat1", "SSC Exams")
        // Replays the intent start() recorded on the host, so the screen gets the extras start()
        // set.
        val activity = Robolectric.buildActivity(TestsCategoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.specificCategoryTestsRV)
        // Three children means the header plus both series rows.
        idleUntil { list.childCount == 3 }

        // Index 0 is the header, so rows start at 1.
        val rows = (1 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("SSC CGL Mock Series", "SSC CHSL Mock Series"), rows.map { it.findViewById<TextView>(R.id.titleText).text.toString() })
        // Each subtitle comes from the series' count field, so a count of 40 shows as "40 Tests".
        assertEquals(listOf("40 Tests", "12 Tests"), rows.map { it.findViewById<TextView>(R.id.subtitleText).text.toString() })

        // Tapping a series opens its dialog for that series.
        rows[1].performClick()
        // Runs the click's posted work so the fragment is in place before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_fl)!!.childFragmentManager.findFragmentByTag("DalriRaFragment")!!
        assertEquals("ts2", sheet.requireArguments().getString((sheet as DalriRaFragment).examIdKey))
    }
}
