package com.dornerio.tbapp.base_question

import com.dornerio.tbapp.models.misc.Questions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The state a test's solutions show for a question, as McqHtmlBuilder asks for it. */
@RunWith(RobolectricTestRunner::class)
class AnswerEvaluatorTest {

    /** A multi-correct question the student never opened (no time on it, nothing marked) reads unseen, not skipped. */
    @Test
    fun aMultiCorrectQuestionNeverOpenedIsUnseen() {
        assertEquals(Questions.QuestionState.UNSEEN,
            AnswerEvaluator.getQuestionState("", false, arrayListOf("A", "C"), null, 0, arrayListOf(), false))
    }
}
