/*
 * Holds the response payload: a nullable product list, plus labels kept as a raw Gson JsonObject
 * with no fixed shape.
 */
package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.google.gson.JsonObject
import com.dornerio.tbapp.models.coursesCategory.Course

@Keep
data class CourseCategoriesContentData(
    @SerializedName("products")
    val products: List<Course>?,
    @SerializedName("labels")
    val labels: JsonObject
)
