package app.prinovex.viewmodel

import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.repo.repositories.LivePollingRepo
import com.dornerio.tbapp.repo.repositories.PrinoVexRepo
import com.dornerio.tbapp.resource_module.R
import firebase.FirebaseDbProvider
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer
import java.util.concurrent.TimeUnit

/**
 * A poll in a class that is live: the question the teacher publishes in the realtime database is
 * shown, the student's answer is sent at once, and when the question's time is up the result shows
 * the answer right, with each option's share of the class's votes.
 */
@RunWith(RobolectricTestRunner::class)
class LivePollInLiveClassTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPublishedPollIsAnsweredAndItsResultShown() {
        val app = startLocalServer(server, linkedMapOf(
            "/api/v1/entities/e1/ques/summary" to """{"success":true,"data":{"summary":[{"qid":"q1","qType":"mcq","co":"B",
               "stats":{"A":"1","B":"3"},"studentsDetail":[{"id":"s1","mo":"B","rank":1,"tt":"4"}],"ranker":[]}]}}""",
            "/api/v1/entities/e1/ques/q1" to """{"success":true}""",
            "/api/v1/entities/e1/ques?" to """{"success":true,"data":{"ques":[{"_id":"q1","type":"mcq",
               "en":{"options":[{"prompt":"A","value":"4"},{"prompt":"B","value":"5"}]}}]}}"""))
        val vm = LivePollingViewModel(app, PrinoVexRepo(LivePollingRepo()))
        vm.setParentId("c1"); vm.setParentType("class"); vm.setLessonId("l1")
        vm.getEntity("e1", true)

        // The teacher publishes the question now, open for five seconds.
        FirebaseDbProvider.getDatabaseReference().child("livepolling-e1").child("ques").push()
            .setValue(mapOf("qid" to "q1", "pt" to System.currentTimeMillis() / 1000, "d" to 5, "wt" to 0))
        idleUntil { vm.getMcqQuestionLiveData().value != null }
        assertEquals("q1", vm.getMcqQuestionLiveData().value!!.peekContent().id)

        vm.selectMcqOption(Option("B", "5", isChecked = true))
        vm.submitMcqAnswers(1)
        val posts = ArrayList<RecordedRequest>()
        idleUntil { server.takeRequest(10, TimeUnit.MILLISECONDS)?.takeIf { it.method == "POST" }?.let { posts += it }; posts.isNotEmpty() }
        assertEquals("B", JSONObject(posts.single().body.readUtf8()).getString("markedOption"))

        // Time is up: the result.
        idleUntil { vm.getMcqResultLiveData()?.value?.peekContent()?.result != null }
        val result = vm.getMcqResultLiveData()!!.value!!.peekContent()!!
        assertEquals(R.string.live_poll_result_stat_right, result.result!!.title)
        assertEquals(listOf(25.0, 75.0), result.options.map { it.percentage })
    }
}
