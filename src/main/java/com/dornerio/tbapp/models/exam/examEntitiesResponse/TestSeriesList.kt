package com.dornerio.tbapp.models.exam.examEntitiesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A row of test series for an exam page ("tests for you"), with its heading, image and pass
 * pitch settings.
 */
@Keep
data class TestSeriesList(
    @SerializedName("heading") val heading: String,
    @SerializedName("subHeading") val subHeading: String,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("testSeries") val testSeries: List<TestSeries>,
    @SerializedName("shouldShowPerMonthInCTA") val shouldShowPerMonthInCTA: Boolean,
    @SerializedName("showPassPitch") val showPassPitch: Boolean,
    @SerializedName("mockTestCount") val mockTestCount: String?
)
