/*
 * Checks which question positions QuestionFilter leaves for a query, over six ids of which five
 * have a Question in a known state and one has none. Each query's result arrives through the
 * filter's callback and is returned as a list of indexes into ids.
 */
package com.dornerio.tbapp.android.practise

import android.os.Looper
import com.dornerio.tbapp.models.misc.Questions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The practice review's question filter, run as QuestionAdapter.getFilter() runs it. */
@RunWith(RobolectricTestRunner::class)
class QuestionFilterTest {
    private fun question(id: String, answer: String, marked: String?, seconds: Int = 0) =
        Questions.Question(id).apply {
            en = Questions.Content().apply { value = "Question $id"; co = answer }
            // Only a non-null marked option records an answer; with none, a question given seconds
            // counts as skipped and one without as unseen.
            if (marked != null) setUserAnswer(this, marked, null)
            if (seconds > 0) addTime(seconds)
        }

    /**
     * "notLoaded" has no entry in byId, so it stands for a question whose content has not arrived.
     */
    private val ids = arrayListOf("right", "wrong", "skipped", "unseen", "saved", "notLoaded")
    private val byId = hashMapOf(
        "right" to question("right", "2", "2"),
        "wrong" to question("wrong", "2", "3"),
        "skipped" to question("skipped", "1", null, seconds = 30),
        "unseen" to question("unseen", "1", null),
        "saved" to question("saved", "4", "4").apply { isBookmarked = true },
    )

    private fun visible(query: String): List<Int> {
        var shown: List<Int>? = null
        QuestionFilter(ids, byId) { shown = it }.filter(query)
        // The callback is delivered on the main looper, so it is idled every 10 ms for at most 10
        // seconds; shown!! fails if nothing came.
        val until = System.currentTimeMillis() + 10_000
        while (shown == null && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return shown!!
    }

    @Test
    fun termsShowTheQuestionsInThatStateAndJoinAsOr() {
        // Index 4 matches too, since the saved question is also answered right (4 marked, 4
        // correct).
        assertEquals(listOf(0, 4), visible("correct"))
        assertEquals(listOf(1, 4), visible(QuestionFilter.joinTerms("incorrect", "bookmarked")))
        assertEquals(listOf(2), visible("skip"))
    }

    @Test
    fun unattemptedTakesSkippedUnseenAndNotYetLoadedQuestions() {
        assertEquals(listOf(2, 3, 5), visible("unattempted"))
    }

    @Test
    fun noTermShowsEveryQuestion() {
        assertEquals(listOf(0, 1, 2, 3, 4, 5), visible("  "))
    }
}
