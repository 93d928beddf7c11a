package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.CategoryData
import com.google.gson.annotations.SerializedName

/** Server reply of the CategoriesResponse call. */
@Keep
data class CategoriesResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: ArrayList<CategoryData>? = null
)
