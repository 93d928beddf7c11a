package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the TestCategoryResponse call. */
@Keep
data class TestCategoryResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
