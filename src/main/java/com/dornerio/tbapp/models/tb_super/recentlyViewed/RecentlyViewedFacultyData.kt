package com.dornerio.tbapp.models.tb_super.recentlyViewed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A recently viewed faculty member of a goal, with their selections and the lessons viewed. */
@Keep
data class RecentlyViewedFacultyData(
    @SerializedName("goalId")
    val goalId: String = "",
    @SerializedName("facultyId")
    val facultyId: String? = null,
    @SerializedName("facultyName")
    val facultyName: String? = null,
    @SerializedName("designation")
    val designation: String? = null,
    @SerializedName("selections")
    val selections: Int? = null,
    @SerializedName("facultyImageUrl")
    val facultyImageUrl: String? = null,
    @SerializedName("lessonsList")
    val lessonsList: List<Any> = emptyList()
)
