package com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The category page of one target super group: its testimonials and educators. */
@Keep
data class TargetSuperGroupCategoryPageData(
    @SerializedName("tsgId")
    val tsgId: String? = null,
    @SerializedName("studentTestimonials")
    val studentTestimonials: List<StudentTestimonial>? = null,
    @SerializedName("educatorsInfo")
    val educatorsInfo: List<EducatorsInfo>? = null
)
