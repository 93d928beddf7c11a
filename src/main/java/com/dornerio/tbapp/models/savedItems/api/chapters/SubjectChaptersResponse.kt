package com.dornerio.tbapp.models.savedItems.api.chapters

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SubjectChaptersResponse call. */
@Keep
data class SubjectChaptersResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
