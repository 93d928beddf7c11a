package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep
import bg.c_2

/**
 * A row of test series for an exam page ("tests for you"), with its heading, image and pass
 * pitch settings.
 */
@Keep
data class TestSeriesList(
    @c_2("heading") val heading: String,
    @c_2("subHeading") val subHeading: String,
    @c_2("imageUrl") val imageUrl: String?,
    @c_2("testSeries") val testSeries: List<TestSeries>,
    @c_2("shouldShowPerMonthInCTA") val shouldShowPerMonthInCTA: Boolean,
    @c_2("showPassPitch") val showPassPitch: Boolean,
    @c_2("mockTestCount") val mockTestCount: String?
)
