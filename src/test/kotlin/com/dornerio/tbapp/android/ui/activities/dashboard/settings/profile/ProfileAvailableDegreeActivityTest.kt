/*
 * Stubs only the partial profile update, initialises RequestManager, and opens the degree picker
 * with three offered degrees, one of them already chosen. The test lays the list out, ticks a
 * second degree and saves. It then checks three things: the request the server recorded, the
 * degree set kept in shared preferences, and that the picker is finishing.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.settings.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.RequestManager
import com.dornerio.tbapp.R
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The profile's education picker, opened with the extras the profile settings screen gives it: a
 * degree ticked there and saved is kept on the device and sent to the server's partial profile
 * update as one comma-joined value, and the picker closes.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAvailableDegreeActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTickedDegreeIsSavedToTheProfile() {
        val app = startLocalServer(server, mapOf("/api/v2/students/me/partial" to """{"success":true,"message":"ok"}"""))
        RequestManager.init(app)
        // The offered array sets the row order. The chosen list pre-ticks B.Sc, which is checked
        // below.
        val args = Bundle().apply {
            putStringArray("available_degrees", arrayOf("B.Tech", "B.Sc", "M.A"))
            putStringArrayList("initial_chosen_degrees", arrayListOf("B.Sc"))
        }
        val activity = Robolectric.buildActivity(ProfileAvailableDegreeActivity::class.java,
            Intent(app, ProfileAvailableDegreeActivity::class.java).putExtras(args)).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.rv_degree_list)
        // Measuring and laying out at an exact 1000 by 2000 makes the RecyclerView create its
        // rows. Without this, childCount stays zero and no row can be read or clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1000, 2000)
        // All three rows fit in the laid-out height, so the children come in adapter order.
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.cb_degree) }
        assertEquals(listOf("B.Tech", "B.Sc", "M.A"), rows.map { it.text.toString() })
        assertEquals(listOf(false, true, false), rows.map { it.isChecked })
        // Ticks M.A while B.Sc stays ticked, giving the expected pair.
        rows[2].performClick()
        activity.findViewById<TextView>(R.id.tv_save).performClick()

        // Waits up to ten seconds for the save request. On a timeout this returns null and the
        // non-null assertion fails the test.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/api/v2/students/me/partial", request.requestUrl!!.encodedPath())
        // The joined value is split and compared as a set, so either "B.Sc,M.A" or "M.A,B.Sc"
        // passes.
        assertEquals(setOf("B.Sc", "M.A"), request.requestUrl!!.queryParameter("degrees")!!.split(",").toSet())
        assertEquals(setOf("B.Sc", "M.A"),
            app.getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE).getStringSet("degrees", null))
        assertTrue(activity.isFinishing)
    }
}
