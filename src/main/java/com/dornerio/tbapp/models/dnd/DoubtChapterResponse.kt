package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the DoubtChapterResponse call. */
@Keep
data class DoubtChapterResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
