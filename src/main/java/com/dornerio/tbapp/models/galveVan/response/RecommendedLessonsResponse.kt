package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the RecommendedLessonsResponse call. */
@Keep
data class RecommendedLessonsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("lessons")
    val lessons: List<Lesson>? = null
)
