package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.testSumissionResponse.SubmittedTest

/**
 * The summary property is bound to the "submissions" key, not "summary", so renaming the property
 * leaves the binding unchanged.
 */
@Keep
data class ExtraDetails(
    @c_2("canUnlockPyp")
    val canUnlockPyp: Boolean?,
    @c_2("submissions")
    var summary: List<SubmittedTest>?
)
