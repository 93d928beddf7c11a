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
        /** What the educator's own page shows besides the card: the super-teacher flag, the full bio, the languages spoken, qualification, exams cleared, subjects and intro video. */
        @SerializedName("isSuperEducator")
        val isSuperEducator: Boolean? = null,
        @SerializedName("fullBio")
        val fullBio: String? = null,
        @SerializedName("lang")
        val lang: List<String>? = null,
        @SerializedName("qualification")
        val qualification: String? = null,
        @SerializedName("examsCleared")
        val examsCleared: String? = null,
        @SerializedName("subjects")
        val subjects: List<FacultySubject>? = null,
        @SerializedName("introVideo")
        val introVideo: String? = null
    )
}
