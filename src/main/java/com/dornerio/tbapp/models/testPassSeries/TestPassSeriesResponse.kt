package com.dornerio.tbapp.models.testPassSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TestPassSeriesResponse call: the test series categories a pass includes. */
@Keep
data class TestPassSeriesResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: ArrayList<TestPassSeriesData>
)
