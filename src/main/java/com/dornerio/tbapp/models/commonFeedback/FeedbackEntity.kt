package com.dornerio.tbapp.models.commonFeedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to a submitted feedback entry. */
@Keep
data class FeedbackEntity(
    @SerializedName("success")
    val success: Boolean?
)
