package com.dornerio.tbapp.models.selvoLia.unerolledTestSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The test series the student's courses offer and the student has not enrolled in. */
@Keep
data class UnenrolledTestSeries(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data?
) {
    @Keep
    data class Data(
        @SerializedName("testSeries")
        val testSeries: List<TestSeriesProperties>?
    )
}
