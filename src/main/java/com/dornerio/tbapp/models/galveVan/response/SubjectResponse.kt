package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SubjectResponse call. */
@Keep
data class SubjectResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("subject")
    val subject: Subject? = null
)
