package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The info part of a listed course: its feature counts and the picture of its faculties. */
@Keep
data class ClassInfo(
    @SerializedName("classFeature")
    val classFeature: ClassFeature? = null,
    @SerializedName("facultiesImage")
    val facultiesImage: String? = null,
    @SerializedName("marketingTags")
    val marketingTags: MarketingTags? = null
) {
    /** A course's rating and enrolment count as the server words them. */
    @Keep
    data class MarketingTags(
        @SerializedName("rating")
        val rating: String? = null,
        @SerializedName("enrollment")
        val enrollment: String? = null
    )
}
