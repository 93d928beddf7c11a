/*
 * Builds DoubtViewModel through its factory, asks refreshPage for doubt d1, and checks the flat
 * list doubtsLiveData publishes: the doubt with its subject resolved by id from the subjects
 * reply, a top answers heading, then the answers. The mock server answers the three paths the page
 * requests, and the test later checks that exactly one of them was the answer request and what
 * paging it asked for.
 */
package doubt.ui

import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A doubt's page: the doubt with its subject, then its top answers and its answers under their headings; the student may delete only their own answer. */
@RunWith(RobolectricTestRunner::class)
class DoubtDetailTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theDoubtIsFollowedByItsTopAnswersAndAnswers() {
        startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":{"id":"d1","subjectId":"m1","on":"2026-12-01T10:00:00Z","requiresReview":false,"user":{"id":"s2","name":"Asker"},"tags":[]}}}""",
            "/api/v2/doubt//subjects" to """{"success":true,"data":{"subjects":[{"id":"m1","name":"Maths"}]}}""",
            "/api/v2/doubt/d1/answer" to """{"success":true,"data":{
                "topAnswers":[{"id":"a1","did":"d1","user":{"id":"s1","name":"Me"},"isBestAnswer":true,"replies":0,"on":"2026-12-01T10:00:00Z"}],
                "answers":[{"id":"a2","did":"d1","user":{"id":"s3","name":"Other"},"replies":0,"on":"2026-12-01T10:00:00Z"}]}}"""))
        // The factory is used as the screen would, so the view model gets its dependencies from
        // it.
        val vm = DoubtViewModelFactory().create(DoubtViewModel::class.java)

        vm.refreshPage("p1", "d1", false)
        idleUntil { vm.doubtsLiveData.value is RequestResult.Success }

        // The list is untyped; its first two items are checked by position and the answers by
        // filtering on type "answers".
        val items = (vm.doubtsLiveData.value as RequestResult.Success).data as List<*>
        val doubt = items[0] as DoubtItemViewType
        assertEquals("d1", doubt.id)
        assertEquals("Maths", doubt.subjectFilter?.name)
        assertEquals(R.string.top_answers_caps, (items[1] as HeadingItemViewType).title)
        val answers = items.filter { it is DoubtItemViewType && it.type == "answers" }.map { it as DoubtItemViewType }
        assertEquals(listOf("a1", "a2"), answers.map { it.answerId })
        // Only a1, whose user id is s1, is deletable; a2 by s3 is not.
        assertEquals(listOf(true, false), answers.map { it.canBeDeleted })
        assertEquals(true, answers[0].isBestAnswer)
        // Five items: the doubt, the heading and the two answers checked above, plus one more not
        // asserted by type.
        assertEquals(5, items.size)
        // Three requests are taken in arrival order and single fails unless exactly one hit the
        // answer path.
        val answerRequest = (1..3).map { server.takeRequest().requestUrl!! }.single { it.encodedPath() == "/api/v2/doubt/d1/answer" }
        // The answers are asked from skip 0 with limit 5 and an empty lid.
        assertEquals(listOf("0", "5", ""), listOf("skip", "limit", "lid").map { answerRequest.queryParameter(it) })
    }
}
