package com.dornerio.tbapp.models.testSeries.enrolledTest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of TestSeriesApi.getEnrolledTests. */
@Keep
data class EnrolledTestsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: EnrolledTests? = null
)
