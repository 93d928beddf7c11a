package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A student's review of an educator, as a review card shows it. */
@Keep
data class FacultyReview(
    @SerializedName("review")
    val review: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("rating")
    val rating: Double? = null
)
