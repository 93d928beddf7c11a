/*
 * Drives the messaging service directly with hand-built RemoteMessage data maps, then checks what
 * the shadow of the notification manager holds. Each test starts the local server with no routes,
 * turns notifications on in AppPreferences and then builds the service through Robolectric, so
 * onMessageReceived runs with a real application context. The tests vary the "action" key across
 * general, notification and update. "extraData" is a JSON string whose "channel" entry is itself
 * an escaped JSON string. The checks read the posted notification's intent chain, its title and
 * text extras, or which notification ids are present.
 */
package com.dornerio.tbapp.gcm

import android.app.NotificationManager
import android.content.Context
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.android.DashboardActivity
import com.google.firebase.messaging.RemoteMessage
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.startLocalServer

/** Pushes as the messaging service receives them: a general push shows a notification that opens the dashboard above the router; a push shows its title as the title and its message as the text. */
@RunWith(RobolectricTestRunner::class)
class MyFcmListenerServiceTest {
    /**
     * Shared by every test and shut down after each one in stop.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aGeneralPushOpensTheDashboard() {
        // No routes are needed; the returned app is the context the notification manager is
        // fetched from.
        val app = startLocalServer(server, emptyMap())
        // The preference is set before the service is created and before the message arrives, so
        // the push is allowed to post.
        AppPreferences.setNotificationEnabled(true)
        val service = Robolectric.buildService(MyFcmListenerService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(mapOf("action" to "general", "title" to "New tests", "mp_message" to "Ten new mocks are live",
            "extraData" to """{"activity":"HomeActivity","id":7,"channel":"{\"cname\":\"General\",\"cid\":3,\"cdescription\":\"News\",\"cpriority\":4}"}""")))

        // single() fails the test unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // The shadow lists the content intent's intents in stack order: the router sits at the
        // bottom and the dashboard on top, so Back from the dashboard lands on the router.
        assertEquals(listOf(RouterActivity::class.java.name, DashboardActivity::class.java.name),
            shadowOf(posted.contentIntent).savedIntents.map { it.component?.className })
    }

    @Test
    fun aPushShowsItsTitleAndItsMessage() {
        val app = startLocalServer(server, emptyMap())
        AppPreferences.setNotificationEnabled(true)
        val service = Robolectric.buildService(MyFcmListenerService::class.java).create().get()

        service.onMessageReceived(RemoteMessage(mapOf("action" to "notification", "title" to "New tests", "mp_message" to "Ten new mocks are live",
            "extraData" to """{"link":"https://studyhub.example/tests","id":8,"channel":"{\"cname\":\"General\",\"cid\":3,\"cdescription\":\"News\",\"cpriority\":4}"}""")))

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // These are the standard Notification extras for title and text; "title" fills the first
        // and "mp_message" the second.
        assertEquals(listOf("New tests", "Ten new mocks are live"), listOf("android.title", "android.text").map { posted.extras.getString(it) })
    }

    /** A push without the optional channel key still shows, whichever handler takes it: general, notification or update. */
    @Test
    fun pushesWithoutAChannelStillShow() {
        val app = startLocalServer(server, emptyMap())
        AppPreferences.setNotificationEnabled(true)
        val service = Robolectric.buildService(MyFcmListenerService::class.java).create().get()
        // The shadow is fetched once and queried only after all three messages have been handled.
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(RemoteMessage(mapOf("action" to "general", "title" to "New tests", "mp_message" to "Ten new mocks are live",
            "extraData" to """{"activity":"HomeActivity","id":7}""")))
        service.onMessageReceived(RemoteMessage(mapOf("action" to "notification", "title" to "Results out", "mp_message" to "See your rank",
            "extraData" to """{"link":"https://studyhub.example/results","id":8}""")))
        // The update push has no "mp_message", and its extraData carries neither an "id" nor a
        // channel.
        service.onMessageReceived(RemoteMessage(mapOf("action" to "update", "title" to "A new version", "extraData" to """{"newbuild":700000,"times":2}""")))

        // Ids 7 and 8 come from each push's extraData "id". The filter keeps only the ids that
        // have a notification, so a missing one drops out and shows up in the assertion's diff.
        assertEquals(listOf(7, 8, 2301), listOf(7, 8, 2301).filter { manager.getNotification(it) != null }) // 2301: the update prompt's fixed id
    }
}
