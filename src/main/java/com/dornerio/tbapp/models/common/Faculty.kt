package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingProperties
import com.google.gson.annotations.SerializedName

/** An educator found by the global search, with the goals they teach and their card's pitch. */
@Keep
data class Faculty(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("properties")
    val properties: Properties,
    @SerializedName("marketingProperties")
    val marketingProperties: GoalFacultyMarketingProperties
) {
    @Keep
    data class Properties(
        @SerializedName("name")
        val name: String?,
        @SerializedName("photo")
        val photo: String?,
        @SerializedName("shortBio")
        val shortBio: String?,
        @SerializedName("goals")
        val goals: List<FacultyGoal>?
    )

    /** A goal the educator teaches; isPrimary marks their main one. */
    @Keep
    data class FacultyGoal(
        @SerializedName("id")
        val id: String?,
        @SerializedName("isPrimary")
        val isPrimary: Boolean = false
    )
}
