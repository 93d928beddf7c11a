package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.dornerio.tbapp.models.students.StudentTarget
import com.google.gson.annotations.SerializedName

/**
 * A target (exam) as the suggestions, search and exam lists show it: title and logo, student
 * count and whether the student has added it, the super groups and states it belongs to. The search
 * fields are set on the device for search-click tracking.
 */
@Keep
data class Target(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("properties")
    val properties: Properties,
    @SerializedName("stats")
    val stats: Stats,
    @SerializedName("isEnrolled")
    var isEnrolled: Boolean,
    @SerializedName("studentImages")
    val studentImages: List<String>?
) {
    var searchId: String? = null
    var searchPage: String? = null
    var index: Int? = null

    @Keep
    data class Properties(
        @SerializedName("description")
        val description: String?,
        @SerializedName("logo")
        val logo: String?,
        @SerializedName("smallTitle")
        val smallTitle: Any?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("weight")
        val weight: Int?,
        @SerializedName("superGroupInfo")
        val superGroupInfo: List<StudentTarget.SuperGroupInfo>? = null,
        @SerializedName("stateTags")
        val stateTags: List<StudentTarget.SuperGroupInfo>? = null
    )

    @Keep
    data class Stats(
        @SerializedName("studentCount")
        val studentCount: Int = 0
    )
}
