package com.dornerio.tbapp.models.testPassSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One test series category a pass includes: a tab of the pass's included series screen. */
@Keep
data class TestPassSeriesData(
    @SerializedName("categoryId")
    val categoryId: String,
    @SerializedName("categoryName")
    val categoryName: String?
)
