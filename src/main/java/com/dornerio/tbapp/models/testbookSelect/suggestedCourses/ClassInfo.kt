package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.Details
import com.google.gson.annotations.SerializedName

/** The info part of a listed course: its feature counts and the picture of its faculties. */
@Keep
data class ClassInfo(
    @SerializedName("classFeature")
    val classFeature: ClassFeature? = null,
    @SerializedName("facultiesImage")
    val facultiesImage: String? = null,
    @SerializedName("marketingTags")
    val marketingTags: MarketingTags? = null,
    @SerializedName("velviRaImage")
    val velviRaImage: String? = null,
    @SerializedName("programFeatures")
    val programFeatures: ArrayList<ProgramFeature>? = null,
    @SerializedName("skillInfo")
    val skillInfo: SkillInfo? = null,
    @SerializedName("expectedSalary")
    val expectedSalary: String? = null
) {
    /** A course's rating and enrolment count as the server words them. */
    @Keep
    data class MarketingTags(
        @SerializedName("rating")
        val rating: String? = null,
        @SerializedName("enrollment")
        val enrollment: String? = null
    )

    /** A program's skill details: the level it is taught at. */
    @Keep
    data class SkillInfo(
        @SerializedName("skillLevel")
        val skillLevel: SkillLevel? = null
    )

    /** A skill level's name and its badge image. */
    @Keep
    data class SkillLevel(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("image")
        val image: Details.Image? = null
    )
}
