/*
 * Renders a push with id 7, sticky for 2 and timed for 5, in an application that uses a test
 * WorkManager. The main looper's clock is then moved forward so the two queued workers can run.
 * Between the steps, the notification with id 7 is read from the NotificationManager, and each
 * worker's state is read by its tag, which ends in the push's id.
 */
package com.dornerio.tbapp.worker

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.goalstate.AppPreferences
import app.notification2.WebEngagePushRenderer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.useTestWorkManager
import testjobs.webEngagePush

/**
 * A custom-rendered push that is sticky for 2 minutes and lasts 5: the banner is shown as an
 * ongoing notification, and the two workers the notifier queues run when their delays pass - the
 * sticky worker re-posts it no longer ongoing, the notification worker then takes it away.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationWorkersTest {

    /**
     * Drops whatever WorkManager delegate is set, so later tests don't keep it.
     */
    @After
    fun reset() = WorkManagerImpl.setDelegate(null)

    @Test
    fun aStickyTimedPushIsReleasedThenRemovedByItsWorkers() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppPreferences.init(app)
        useTestWorkManager(app)

        val push = webEngagePush("Mock test tonight", "Starts at 8", "UI" to "2", "id" to "7", "channelId" to "3",
            "time" to "5", "sticky" to "true", "stickyTill" to "2")
        assertTrue(WebEngagePushRenderer().onRender(app, push))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        fun shown() = manager.activeNotifications.filter { it.id == 7 }
        // Masking with FLAG_ONGOING_EVENT leaves the flag itself when it is set and 0 when it is
        // not. single() also requires exactly one notification with id 7.
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown().single().notification.flags and Notification.FLAG_ONGOING_EVENT)
        fun state(tag: String) = WorkManagerImpl.getInstance(app).getWorkInfosByTag(tag).get().single().state
        assertEquals(WorkInfo.State.ENQUEUED, state("StickyWorker7"))
        assertEquals(WorkInfo.State.ENQUEUED, state("NotificationWorker7"))

        // Two minutes is the stickyTill value; at this point the notification worker, due at 5
        // minutes, is still enqueued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        idleUntil { state("StickyWorker7") == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, state("StickyWorker7"))
        assertEquals(0, shown().single().notification.flags and Notification.FLAG_ONGOING_EVENT)
        assertEquals(WorkInfo.State.ENQUEUED, state("NotificationWorker7"))

        // Three more minutes bring the total to 5, the push's time value, and the notification
        // worker then removes the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        idleUntil { state("NotificationWorker7") == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, state("NotificationWorker7"))
        assertTrue(shown().isEmpty())
    }
}
