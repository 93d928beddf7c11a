package com.dornerio.tbapp.models.search

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.google.gson.annotations.SerializedName

/**
 * What a search reply tells about the student's own tests: which tests and quizzes they registered
 * for, which they can resume, their submissions, and whether previous year papers can be unlocked.
 */
@Keep
data class TestSearchExtraDetails(
    @SerializedName("registeredData")
    val registeredData: RegisteredData? = null,
    @SerializedName("resumableTests")
    val resumableTests: List<String>? = null,
    @SerializedName("submissions")
    val submissions: List<SubmittedTest>? = null,
    @SerializedName("canUnlockPyp")
    val canUnlockPyp: Boolean? = null
) {
    @Keep
    data class RegisteredData(
        @SerializedName("registeredTests")
        val registeredTests: List<String>? = null,
        @SerializedName("registeredQuizzes")
        val registeredQuizzes: List<String>? = null
    )
}
