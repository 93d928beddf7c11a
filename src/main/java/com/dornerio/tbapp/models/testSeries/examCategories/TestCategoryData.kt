package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam category of the test series screens: its id, name and icon. */
@Keep
data class TestCategoryData(
    @SerializedName("categoryId")
    val categoryId: String?,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("icon")
    val icon: String?
)
