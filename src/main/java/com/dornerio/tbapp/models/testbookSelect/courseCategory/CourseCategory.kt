package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep

import serialization.JsonName

/**
 * Same envelope shape as CourseCategoriesContent, but data holds a list of categories.
 */
@Keep
data class CourseCategory(
    @JsonName("curTime")
    val curTime: String?,
    @JsonName("data")
    val data: List<CourseCategoryData>?,
    @JsonName("message")
    val message: String?,
    @JsonName("success")
    val success: Boolean?
)
