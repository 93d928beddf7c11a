package com.dornerio.tbapp.models.testPassSeries.testPassSpecificSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TestPassSpecificCategoryResponse call. */
@Keep
data class TestPassSpecificCategoryResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: TestPassSpecificCategoryData? = null
)
