/*
 * Feeds an update push straight into the messaging service and inspects the notification it posts.
 * The test checks the title (a string resource) and the body text from the push's "mp_message"
 * field. It also checks the two intents behind the notification's content PendingIntent:
 * AutoCloseActivity first, then a view intent for an https address. Building AutoCloseActivity
 * from the first intent shows that it finishes during onCreate, so backing out of the store lands
 * outside the app.
 */
package com.dornerio.tbapp.android

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.goalstate.AppPreferences
import com.dornerio.tbapp.gcm.MyFcmListenerService
import com.google.firebase.messaging.RemoteMessage
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.startLocalServer

/**
 * An update push: the app keeps the update message and shows a notification that opens the store
 * page with AutoCloseActivity beneath it, which closes at once, so coming back from the store
 * leaves the app.
 */
@RunWith(RobolectricTestRunner::class)
class AutoCloseActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun anUpdatePushOpensTheStoreAboveAScreenThatClosesItself() {
        // An empty route map; the returned Application provides the notification manager and
        // string resources.
        val app = startLocalServer(server, emptyMap())
        AppPreferences.setNotificationEnabled(true) // preferences outlive a test: the student has notifications on
        val service = Robolectric.buildService(MyFcmListenerService::class.java).create().get()

        // The "channel" value is itself JSON, escaped inside the extraData string.
        service.onMessageReceived(RemoteMessage(mapOf("action" to "Update", "title" to "Update", "mp_message" to "A new version is out",
            "extraData" to """{"newbuild":700000,"times":2,"channel":"{\"cname\":\"Updates\",\"cid\":5,\"cdescription\":\"App updates\",\"cpriority\":4}"}""")))

        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // The PendingIntent's saved intents are its stack in launch order: index 0 sits beneath
        // index 1.
        val stack = shadowOf(posted.contentIntent).savedIntents.toList()
        assertEquals(app.getString(com.dornerio.tbapp.resource_module.R.string.new_update_available), posted.extras.getString("android.title"))
        assertEquals("A new version is out", posted.extras.getString("android.text"))
        // The store intent is implicit, so it has no component and maps to null.
        assertEquals(listOf(AutoCloseActivity::class.java.name, null), stack.map { it.component?.className })
        assertEquals(Intent.ACTION_VIEW, stack[1].action)
        assertEquals("https", stack[1].data?.scheme)

        // Only onCreate runs; isFinishing being true shows the activity finishes itself on
        // creation.
        val beneath = Robolectric.buildActivity(AutoCloseActivity::class.java, stack[0]).create().get()
        assertTrue(beneath.isFinishing)
    }
}
