/*
 * Checks the notifications screen. One test checks that it shows its title and lists each
 * notification's activity title and text. The other checks that tapping a notification served
 * without activities starts nothing. Both serve student s1's notification path from the local
 * server, start the screen through its start method from a host activity, and wait for the list's
 * adapter to fill before checking.
 */
package com.dornerio.tbapp.android.ui.activities.notification

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.assertReadable
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** The dashboard's bell opens the notifications screen, titled Notification, which lists the student's notifications from the server. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theStudentsNotificationsAreListed() {
        // Two notifications with one activity each; the asserted texts are the activities' titles
        // and texts, not the notification verbs.
        startLocalServer(server, mapOf("/api/v2/students/s1/notification" to """{"success":true,"data":{"notifications":{"results":[
            {"id":"n1","verb":"answered","is_read":false,"activities":[{"id":"a1","title":"Your doubt was answered","text":"See the answer","verb":"answered"}]},
            {"id":"n2","verb":"live","is_read":true,"activities":[{"id":"a2","title":"Live class at 6 pm","text":"Join on time","verb":"live"}]}]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        NotificationActivity.start(host)
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertReadable(screen, "Notification") // the toolbar's title
        val list = screen.findViewById<RecyclerView>(R.id.notification_rv)
        // Hence the wait uses >= 2, and the check below uses containsAll instead of comparing an
        // exact list.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 } // (the server answers every page alike, so later pages may add the two again)

        val rows = rowTexts(list)
        assertTrue(rows.toString(), rows.containsAll(listOf("Your doubt was answered", "See the answer", "Live class at 6 pm", "Join on time")))
    }

    /** A notification the server sends without activities: a tap on its row opens nothing (and does not crash). */
    @Test
    fun aNotificationWithoutActivitiesOpensNothingWhenTapped() {
        // The only notification has no activities field at all.
        startLocalServer(server, mapOf("/api/v2/students/s1/notification" to
            """{"success":true,"data":{"notifications":{"results":[{"id":"n1","verb":"answered","is_read":false}]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NotificationActivity.start(host)
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.notification_rv)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // An unchecked cast so that a holder can be created and bound by hand, which gives the row
        // view for position 0 without waiting for layout.
        val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = rows.createViewHolder(list, rows.getItemViewType(0)).also { rows.bindViewHolder(it, 0) }
        // Clicks the bound row directly; reaching the next line without an exception covers the
        // no-crash half of the check.
        row.itemView.performClick()
        // nextStartedActivity is null when the screen started no activity after the tap.
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
