package com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The "data" of a test pass category: the test series it holds. */
@Keep
data class TestPassSpecificCategoryData(
    @SerializedName("testSeries")
    val testSeries: ArrayList<TestSeries>? = null
)
