package com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection

import androidx.annotation.Keep
import bg.c_2

/** The student's result in each section of a test, with the section topper's and the average. */
@Keep
data class PercentileSectionResponse(
    @c_2("success") val success: Boolean,
    @c_2("data") val data: Data?
) {
    @Keep
    data class Data(
        @c_2("sectionalResult") val sectionalResult: List<Section?>?
    )
}
