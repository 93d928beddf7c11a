package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.google.gson.annotations.SerializedName

/**
 * Server reply of the live panel call: the server time and the live, old and ongoing tests and
 * quizzes, the ids the student registered for and the student's submissions (the keys are the
 * ones the panel's projection asks for).
 */
@Keep
data class LivePanelResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("liveQuizzes")
        val liveQuizzes: List<TestSeriesSectionTest>? = null,
        @SerializedName("liveTests")
        val dalbeNex: List<TestSeriesSectionTest>? = null,
        @SerializedName("oldAttemptedQuizzes")
        val oldAttemptedQuizzes: List<TestSeriesSectionTest>? = null,
        @SerializedName("oldAttemptedTests")
        val oldJallaRix: List<TestSeriesSectionTest>? = null,
        @SerializedName("ongoingAttemptedQuizzes")
        val ongoingAttemptedQuizzes: List<OngoingAttempt>? = null,
        @SerializedName("ongoingAttemptedTests")
        val ongoingJallaRix: List<OngoingAttempt>? = null,
        @SerializedName("registeredQuizzes")
        val registeredQuizzes: List<String>? = null,
        @SerializedName("registeredTests")
        val registeredTests: List<String>? = null,
        @SerializedName("submissions")
        val submissions: List<SubmittedTest>? = null
    )

    /** A test or quiz the student started and has not submitted yet. */
    @Keep
    data class OngoingAttempt(
        @SerializedName("TID")
        val TID: String = "",
        @SerializedName("startTime")
        val startTime: String? = null,
        @SerializedName("endTime")
        val endTime: String? = null
    )
}
