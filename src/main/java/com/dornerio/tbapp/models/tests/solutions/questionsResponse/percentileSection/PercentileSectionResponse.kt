package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's result in each section of a test, with the section topper's and the average. */
@Keep
data class PercentileSectionResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("sectionalResult") val sectionalResult: List<Section?>?
    )
}
