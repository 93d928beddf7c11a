package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * Pairs a test's details with its submission summary; the summary reuses the testSumissionResponse
 * SubmittedTest type, not Summary.
 */
@Keep
data class SubmittedTest(
    @c_2("details")
    val testSeriesSectionTest: TestSeriesSectionTest,
    @c_2("summary")
    val summary: com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
)
