package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The tests of a test series section the student has already submitted, with their summaries. */
@Keep
data class PreviouslySubmittedTestsResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val previouslySubmittedTests: PreviouslySubmittedTests
) {
    @Keep
    data class PreviouslySubmittedTests(
        @SerializedName("submittedTests")
        val submittedTests: List<SubmittedTest>?
    )
}
