/*
 * Holds the unlock flag and the submitted tests that are sent alongside the pyp results.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest
import com.google.gson.annotations.SerializedName

/**
 * The JSON key submissions is read into summary, which is a var so it can be replaced after
 * parsing.
 */
@Keep
data class ExtraDetails(
    @SerializedName("canUnlockPyp")
    val canUnlockPyp: Boolean?,
    @SerializedName("submissions")
    var summary: List<SubmittedTest>?
)
