package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Feedback on a similar doubt shown for a draft doubt. */
@Keep
data class FeedbackBody(
    @SerializedName("comments")
    val comments: String,
    @SerializedName("relatedDoubtId")
    val relatedDoubtId: String,
    @SerializedName("doubtId")
    val doubtId: String
)
