package com.dornerio.tbapp.models.testPassSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TestPassSeriesResponse call. */
@Keep
data class TestPassSeriesResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
