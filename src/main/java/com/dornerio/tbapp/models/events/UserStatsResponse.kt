package com.dornerio.tbapp.models.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the UserStatsResponse call: the student's doubt-answering counts. */
@Keep
data class UserStatsResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** How many answers the student has given, and how many of them were marked best. */
    @Keep
    data class Data(
        @SerializedName("answerCount")
        val answerCount: Long? = null,
        @SerializedName("bestAnswerCount")
        val bestAnswerCount: Long? = null
    )
}
