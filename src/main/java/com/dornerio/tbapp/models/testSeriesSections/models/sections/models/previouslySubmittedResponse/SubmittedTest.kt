/*
 * A Gson model for a previously submitted test. It pairs the test's "details" with its "summary"
 * result.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/**
 * The summary type is written out in full because it shares this class's simple name.
 */
@Keep
data class SubmittedTest(
    @SerializedName("details")
    val testSeriesSectionTest: TestSeriesSectionTest,
    @SerializedName("summary")
    val summary: com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
)
