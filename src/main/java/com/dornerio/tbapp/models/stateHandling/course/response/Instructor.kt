package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Who teaches a module. */
@Keep
data class Instructor(
    @SerializedName("name")
    val name: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("shortBio")
    val shortBio: String?,
    /** The instructor's educator id. */
    @SerializedName("_id")
    val id: String? = null
)
