package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A recently viewed course of a goal, with its lesson counts and the lessons the student viewed. */
@Keep
data class RecentlyViewedCourseData(
    @SerializedName("goalId")
    val goalId: String = "",
    @SerializedName("courseId")
    val courseId: String? = null,
    @SerializedName("courseName")
    val courseName: String? = null,
    @SerializedName("courseImageUrl")
    val courseImageUrl: String? = null,
    @SerializedName("instructorName")
    val instructorName: String? = null,
    @SerializedName("paidModulesCount")
    val paidModulesCount: Int? = null,
    @SerializedName("freeModulesCount")
    val freeModulesCount: Int? = null,
    @SerializedName("lessonsList")
    val lessonsList: List<Any> = emptyList()
)
