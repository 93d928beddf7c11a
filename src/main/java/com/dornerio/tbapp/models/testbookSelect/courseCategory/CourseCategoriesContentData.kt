package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep

import serialization.JsonName

import com.google.gson.JsonObject
import com.dornerio.tbapp.models.coursesCategory.Course

/**
 * labels is kept as a raw Gson tree rather than a typed model.
 */
@Keep
data class CourseCategoriesContentData(
    @JsonName("products")
    val products: List<Course>?,
    @JsonName("labels")
    val labels: JsonObject
)
