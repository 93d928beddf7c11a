package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The exam categories of the test series screens. */
@Keep
data class TestCategoryResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: List<TestCategoryData>? = null
)
