/*
 * Stores a class's poll through LivePollingRepo, answers it at its playback time through
 * LivePollingViewModel, then brings the network up and runs the sync worker. The steps follow a
 * fixed order. The entity is loaded before its questions are read from the database, and the
 * question bridge exists before a question is asked for by playback time. The answer is in the
 * database before the worker is enqueued. The test then checks the POST the worker sends and waits
 * for the stored answers to be cleared.
 */
package app.prinovex.viewmodel

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.repo.repositories.LivePollingRepo
import com.dornerio.tbapp.repo.repositories.PrinoVexRepo
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.work.impl.WorkManagerImpl
import testjobs.idleUntil
import testjobs.startLocalServer
import testjobs.useTestWorkManager
import java.util.concurrent.TimeUnit

/**
 * A poll answered in a downloaded class: the answer is kept on the device, and the sync worker the
 * view model enqueues sends it, once connected, to that question of the class and clears the queue.
 */
@RunWith(RobolectricTestRunner::class)
class LivePollOfflineSyncTest {
    private val server = MockWebServer()

    @After
    fun stop() {
        // Clears the WorkManager instance this test used, so that a later test does not pick it
        // up.
        WorkManagerImpl.setDelegate(null)
        server.shutdown()
    }

    @Test
    fun pollAnsweredInADownloadedClassIsKeptAndSentByTheSyncWorker() {
        // The entity reply places q1 at second 120 of the video, open for 30 seconds; the q1 key
        // answers the worker's send.
        val app = startLocalServer(server, linkedMapOf(
            "/api/v2.2/videos/e1" to """{"curTime":"2026-01-01T10:00:00Z","success":true,"data":{"entity":{"_id":"e1",
               "liveQuestionInfo":[{"qid":"q1","startTime":120,"duration":30,"publishedTime":"2026-01-01T10:02:00Z"}]}}}""",
            "/api/v1/entities/e1/ques/summary" to """{"success":true,"data":{"summary":[]}}""",
            "/api/v1/entities/e1/ques?" to """{"success":true,"data":{"ques":[{"_id":"q1","type":"mcq",
               "en":{"options":[{"prompt":"A","value":"4"},{"prompt":"B","value":"5"}]}}]}}""",
            "/api/v1/entities/e1/ques/q1" to """{"success":true}"""))
        useTestWorkManager(app)
        // As VideoDownloadService does when the class's video has downloaded: its polls are stored.
        runBlocking { LivePollingRepo().getEntityAndQuestionInfo("e1", true, "c1", "class", "l1") }

        val polls = LivePollingRepo()
        val vm = LivePollingViewModel(app, PrinoVexRepo(polls))
        vm.setParentId("c1"); vm.setParentType("class"); vm.setLessonId("l1")
        vm.getEntity("e1", false)
        idleUntil { vm.getEntityLoadedLiveData().value != null }
        vm.fetchLivePollingQuestionsFromDb("e1")
        // Waits until the questions read from the database are available through the repo, before
        // a question is asked for at a playback time.
        idleUntil { polls.getPrinoVexQuestionBridge() != null }

        // Playback reaches the poll's start (second 120): the question is shown, B is marked and sent.
        vm.showQuestionFromDb(120_000L)
        // The playback position passed above is in milliseconds: 120_000 ms is second 120, the q1
        // start time stored from the entity reply.
        idleUntil { vm.getMcqQuestionLiveData().value != null }
        vm.selectMcqOption(Option("B", "5", isChecked = true))
        vm.submitMcqAnswers(1)
        idleUntil { vm.getAnswerSubmittedLiveData().value != null }
        // Read back from the database before the network is brought up: the answer is kept under
        // the class id c1, with its question id and marked option.
        val kept = runBlocking { AppDatabase.getInstance().searchTermsDao.getSubmittedPolls("c1") }
        assertEquals(listOf("q1" to "B"), kept.map { it.quid to it.markedOption })

        // Connected: the active network is validated, as the worker's CONNECTED constraint asks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network gets Wi-Fi transport plus the internet and validated capabilities,
        // which is what lets the worker run.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        vm.enqueueSyncWorker()
        val posts = ArrayList<RecordedRequest>()
        // Drains recorded requests 10 ms at a time, skipping the earlier GETs, and stops at the
        // first POST.
        idleUntil { server.takeRequest(10, TimeUnit.MILLISECONDS)?.takeIf { it.method == "POST" }?.let { posts += it }; posts.isNotEmpty() }
        val post = posts.single()
        assertEquals("POST" to "/api/v1/entities/e1/ques/q1", post.method to post.path!!.substringBefore("?"))
        val url = post.requestUrl!!
        // The query carries the parent id, parent type and lesson id that were set on the view
        // model before the answer was given.
        assertEquals(listOf("c1", "class", "l1"), listOf("parentId", "parentType", "lessonId").map { url.queryParameter(it) })
        assertEquals("B", JSONObject(post.body.readUtf8()).getString("markedOption"))
        // The stored answers may be cleared after the POST has been recorded, so the test waits
        // for the list to be empty.
        idleUntil { runBlocking { AppDatabase.getInstance().searchTermsDao.getSubmittedPolls("c1") }.isEmpty() }
        assertEquals(0, runBlocking { AppDatabase.getInstance().searchTermsDao.getSubmittedPolls("c1") }.size)
    }
}
