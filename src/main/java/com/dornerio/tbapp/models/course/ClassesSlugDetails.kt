package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the ClassesSlugDetails call. */
@Keep
data class ClassesSlugDetails(
    @SerializedName("success")
    val success: Boolean? = null,
    /** Slug to id, for the slug types asked for. */
    @SerializedName("data")
    val data: Map<String, String>? = null
)
