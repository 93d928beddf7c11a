/*
 * Exercises the sync worker end to end. Each test stores VideoModule rows from a background thread
 * and fakes a validated Wi-Fi network on the connectivity shadow. It then calls
 * TestLauncher.scheduleAllWork and waits for the work tagged NetworkChangeWorker to succeed. The
 * POST body that MockWebServer recorded and the table's remaining rows are then checked.
 * useTestWorkManager is called before scheduling, and stop clears the WorkManager delegate so the
 * next test starts without it.
 */
package com.dornerio.tbapp.network.worker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.valtara.TestLauncher
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.misc.VideoModule
import com.dornerio.tbapp.models.misc.VideoProgress
import com.google.gson.JsonParser
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.useTestWorkManager

/**
 * The background sync the app queues on start and after login: watch progress stored while
 * offline is sent to the server, and the stored module is removed once the server has it.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkChangeWorkerTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        // Clears the WorkManager delegate set during the test before the server goes down.
        WorkManagerImpl.setDelegate(null)
        server.shutdown()
    }

    @Test
    fun storedWatchProgressIsSentAndThenDropped() {
        // Only the sync path is served; its success answer is what lets the stored module be
        // removed.
        val app = startLocalServer(server, mapOf("/api/v2/videos/app-sync" to """{"success":true}"""))
        useTestWorkManager(app)
        // The DAO that holds the VideoModule rows.
        val dao = AppDatabase.getInstance().questionDataDao
        // The insert is joined before anything is scheduled, so the work always finds the row.
        thread {
            dao.insert(VideoModule(1_700_000_000_000, arrayListOf(VideoProgress("m1", "c1", 12, 45, 1_700_000_000, 1_700_000_033, "l1", "class")),
                "c1", "s1", "m1", "l1", "p1", "class"))
        }.join()

        // The device is on a working Wi-Fi network: the work waits for a connected, validated one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })

        TestLauncher.scheduleAllWork(app)
        // Runs main-looper work posted by scheduling, giving the work a second of fake time to
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single() requires exactly one work item under the tag.
        fun state() = WorkManagerImpl.getInstance(app).getWorkInfosByTag("NetworkChangeWorker").get().single().state
        idleUntil { state() == WorkInfo.State.SUCCEEDED }
        assertEquals(WorkInfo.State.SUCCEEDED, state())

        // Waits up to ten seconds; the !! fails the test if no request arrived.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/api/v2/videos/app-sync", request.requestUrl!!.encodedPath())
        // The body is a JSON array with one object per progress entry, and single() requires
        // exactly one.
        val sent = JsonParser.parseString(request.body.readUtf8()).asJsonArray.single().asJsonObject
        // moduleId, classId, lessonId and goalCategory carry the progress entry's "m1", "c1", "l1"
        // and "class".
        assertEquals(listOf("m1", "c1", "l1", "class"), listOf("moduleId", "classId", "lessonId", "goalCategory").map { sent[it].asString })
        // The four numbers are the entry's video start and stop offsets, followed by its playback
        // start and stop times, in the order it was built.
        assertEquals(listOf(12L, 45L, 1_700_000_000L, 1_700_000_033L),
            listOf("videoStartTime", "videoStopTime", "playbackStartTime", "playbackStopTime").map { sent[it].asLong })
        // Room refuses the main thread, so the test reads the table from another.
        fun stored(): Int { var n = -1; thread { n = dao.getAll()!!.size }.join(); return n }
        // Polls until the worker has removed the sent module.
        idleUntil { stored() == 0 }
        assertEquals(0, stored())
    }

    @Test
    fun aStoredModuleWithNoProgressDoesNotHoldBackTheOnesAfterIt() {
        val app = startLocalServer(server, mapOf("/api/v2/videos/app-sync" to """{"success":true}"""))
        useTestWorkManager(app)
        val dao = AppDatabase.getInstance().questionDataDao
        thread {
            // m0 has no progress entries and the earlier timestamp, so it is stored ahead of m1.
            dao.insert(VideoModule(1_700_000_000_000, arrayListOf(), "c1", "s1", "m0", "l1", "p1", "class"))
            dao.insert(VideoModule(1_700_000_000_001, arrayListOf(VideoProgress("m1", "c1", 12, 45, 1_700_000_000, 1_700_000_033, "l1", "class")),
                "c1", "s1", "m1", "l1", "p1", "class"))
        }.join()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })

        TestLauncher.scheduleAllWork(app)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun state() = WorkManagerImpl.getInstance(app).getWorkInfosByTag("NetworkChangeWorker").get().single().state
        idleUntil { state() == WorkInfo.State.SUCCEEDED }

        // The module with watch progress is still sent, and then dropped from the store.
        val request = server.takeRequest(10, TimeUnit.SECONDS)
        // The safe calls turn a missing request into an assertion mismatch instead of a crash.
        assertEquals("/api/v2/videos/app-sync", request?.requestUrl?.encodedPath())
        // Only m1's progress is sent; m0 contributes no entry to the array.
        val sent = JsonParser.parseString(request!!.body.readUtf8()).asJsonArray.single().asJsonObject
        assertEquals("m1", sent["moduleId"].asString)
        fun stored(): List<String> { var ids = listOf<String>(); thread { ids = dao.getAll()!!.map { it.moduleId } }.join(); return ids }
        // m0 is kept, because nothing of it was sent, while m1 is removed.
        idleUntil { stored() == listOf("m0") }
        assertEquals(listOf("m0"), stored())
        thread { dao.deleteByIdAndName(1_700_000_000_000, "m0") }.join() // the store outlives the test
    }

    @Test
    fun schedulingAgainWhileQueuedAddsNoSecondSync() {
        // No routes are served, and no network is faked, so the work cannot run.
        val app = startLocalServer(server, emptyMap())
        useTestWorkManager(app)

        // The app start and a login both schedule the background work; the first is still waiting
        // for a validated network when the second comes.
        TestLauncher.scheduleAllWork(app)
        TestLauncher.scheduleAllWork(app)
        // Runs posted main-looper work without moving the fake clock.
        shadowOf(Looper.getMainLooper()).idle()

        val workManager = WorkManagerImpl.getInstance(app)
        // Exactly one work item remains, still ENQUEUED, so the second call did not add a second
        // sync.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), workManager.getWorkInfosByTag("NetworkChangeWorker").get().map { it.state })
        // The notes work scheduled by the same call also appears only once.
        assertEquals(1, workManager.getWorkInfosByTag("PostModuleNotesWorker").get().size)
    }
}
