package com.dornerio.tbapp.doubt.doubt

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.solmeren.SolmeRenModule
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.params.DraftDoubtActivityParams
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer

/** A draft doubt's card opens the doubt solved by similar ones: the draft first, then the server's top similar doubt and the other suggested one. */
@RunWith(RobolectricTestRunner::class)
class QuickSolvedDoubtActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theDraftShowsWithItsSimilarDoubts() {
        fun doubt(id: String, text: String) = """{"id":"$id","entityId":"g1","entityType":"goal","on":"2026-12-09T10:00:00Z",
            "details":{"text":"$text"},"answersCount":1,"requiresReview":false,"user":{"id":"s2","name":"Asha"},"tags":[]}"""
        startLocalServer(server, mapOf(
            "/api/v1/doubt/d1" to """{"success":true,"data":{"doubt":${doubt("d1", "Why is the sky blue?")}}}""",
            "/api/v2.1/doubt/d1/similar" to """{"success":true,"data":{"doubt":{"id":"d1"},"searchResult":{"showSuggestions":true,"doubtsAndQuestions":[
                {"type":"doubt","score":0.9,"doubt":${doubt("d2", "What makes the sky blue?")}},
                {"type":"doubt","score":0.5,"doubt":${doubt("d3", "Why are sunsets red?")}}]}}}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As a draft doubt's card opens it (DoubtViewHolder.setupDraftClick, through the doubt module's route).
        SolmeRenModule.initSolmeRenCourseValtaRa(Pair(host, DraftDoubtActivityParams(doubtBundle = DoubtBundle(type = "g1", doubtId = "d1", courseIdParam = "s2"))))
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(QuickSolvedDoubtActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.doubt_rv)
        idleUntil { (list?.adapter?.itemCount ?: 0) == 5 }

        val rows = rowTexts(list)
        val order = listOf("Why is the sky blue?", "What makes the sky blue?", "Why are sunsets red?").map { rows.indexOf(it) }
        assertTrue(rows.toString(), order.all { it >= 0 } && order == order.sorted())
    }
}
