package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An educator of a goal, with their profile and what their card advertises. */
@Keep
data class GoalFaculty(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("properties")
    val properties: Properties,
    @SerializedName("marketingProperties")
    val marketingProperties: GoalFacultyMarketingProperties,
    /** The ids of the educator's promotional lessons. */
    @SerializedName("promotionalLessonIds")
    val promotionalLessonIds: List<String>? = null
) {
    /** The educator's id, as the cards and the course info read it. */
    val facultyId: String get() = id.orEmpty()

    @Keep
    data class Properties(
        @SerializedName("name")
        val name: String,
        @SerializedName("photo")
        val photo: String?,
        @SerializedName("shortBio")
        val shortBio: String?,
        @SerializedName("achievement")
        val achievement: String?,
        @SerializedName("designation")
        val designation: String? = null,
        /** How students gain from learning with this educator, as the educator describes it. */
        @SerializedName("coaching")
        val coaching: String? = null,
        /** The subjects the educator teaches. */
        @SerializedName("subjects")
        val subjects: List<String>? = null
    )
}
