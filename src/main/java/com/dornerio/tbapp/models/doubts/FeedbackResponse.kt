package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to similar-doubt feedback. */
@Keep
data class FeedbackResponse(
    @SerializedName("success")
    val success: Boolean?
)
