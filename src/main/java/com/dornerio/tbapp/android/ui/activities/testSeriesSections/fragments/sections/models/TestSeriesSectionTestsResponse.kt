package com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models

import androidx.annotation.Keep
import bg.c_2

/**
 * The data key maps to testSeriesSectionTests; renaming the property does not change the key.
 */
@Keep
data class TestSeriesSectionTestsResponse(
    @c_2("curTime")
    val curTime: String,
    @c_2("data")
    val testSeriesSectionTests: TestSeriesSectionTests,
    @c_2("message")
    val message: String,
    @c_2("success")
    val success: Boolean
)
