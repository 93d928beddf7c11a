/*
 * Gson model of the live quizzes reply, mapping the JSON data field to liveQuizzesData alongside
 * curTime, message and success.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveQuizzesResponse(
    val curTime: String,
    @SerializedName("data")
    val liveQuizzesData: LiveQuizzesData,
    val message: String,
    val success: Boolean
)
