package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SubjectsResponse call. */
@Keep
data class SubjectsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("subjects")
    val subjects: List<Subject>? = null
)
