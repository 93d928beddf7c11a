package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One recently viewed video lesson of a course (courseId set) or of a faculty member's promotional
 * entity (facultyId set); videoId opens its player.
 */
@Keep
data class RecentlyViewedLessonData(
    @SerializedName("goalId")
    val goalId: String = "",
    @SerializedName("lessonId")
    val lessonId: String? = null,
    @SerializedName("lessonName")
    val lessonName: String? = null,
    @SerializedName("videoId")
    val videoId: String? = null,
    @SerializedName("courseId")
    val courseId: String? = null,
    @SerializedName("courseName")
    val courseName: String? = null,
    @SerializedName("facultyId")
    val facultyId: String? = null,
    @SerializedName("facultyName")
    val facultyName: String? = null,
    @SerializedName("entityName")
    val entityName: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("productName")
    val productName: String? = null
)
