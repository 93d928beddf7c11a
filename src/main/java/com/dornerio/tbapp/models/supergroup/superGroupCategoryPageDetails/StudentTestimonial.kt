package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A selected student's testimonial on a super group's category page: who, which exam and rank, and what they say. */
@Keep
data class StudentTestimonial(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("exam")
    val exam: String = "",
    @SerializedName("rank")
    val rank: String = "",
    @SerializedName("testimonial")
    val testimonial: String = "",
    @SerializedName("examYear")
    val examYear: String = ""
)
