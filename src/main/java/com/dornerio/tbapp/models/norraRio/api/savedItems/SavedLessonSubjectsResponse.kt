package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the SavedLessonSubjectsResponse call. */
@Keep
data class SavedLessonSubjectsResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
