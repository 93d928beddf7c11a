/*
 * Pairs a test's details with its submission summary, read from the "details" and "summary" keys;
 * either is null when missing.
 */
package com.dornerio.tbapp.models.ui

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest

@Keep
data class Test(@SerializedName("details")
                val details: TestSeriesSectionTest?,
                @SerializedName("summary")
                val summary: SubmittedTest?)
