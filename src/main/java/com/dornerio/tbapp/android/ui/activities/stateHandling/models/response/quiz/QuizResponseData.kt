package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The quiz's details and the student's submission. The state flags, cta (a string resource, or -1)
 * and dateToShow are not read from the server: the repository sets them from the quiz times.
 */
@Keep
data class QuizResponseData(
    @SerializedName("test")
    val testDetails: TestDetails,
    @SerializedName("submission")
    val submission: Submission = Submission()
) {
    @Transient var quizRegistered: Boolean = false
    @Transient var quizAvailable: Boolean = false
    @Transient var quizEnded: Boolean = false
    @Transient var quizStarted: Boolean = false
    @Transient var quizExpired: Boolean = false
    @Transient var resultOut: Boolean = false
    @Transient var cta: Int = -1
    @Transient var dateToShow: String? = null

    val isQuizRegistered: Boolean get() = quizRegistered
    val isQuizAvailable: Boolean get() = quizAvailable
    val isQuizEnded: Boolean get() = quizEnded
    val isQuizStarted: Boolean get() = quizStarted
    val isQuizExpired: Boolean get() = quizExpired
    val isResultOut: Boolean get() = resultOut

    @Keep
    data class Submission(
        @SerializedName("isAttempted")
        val isAttempted: Boolean = false
    )
}
