package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A titled block of a course's selling page, listing its [Details]. */
@Keep
data class TechnologiesTaught(
    @SerializedName("title")
    val title: String?,
    @SerializedName("details")
    val details: List<Details>
)
