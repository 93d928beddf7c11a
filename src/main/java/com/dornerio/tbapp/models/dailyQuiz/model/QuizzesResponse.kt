package com.dornerio.tbapp.models.dailyQuiz.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the QuizzesResponse call. */
@Keep
data class QuizzesResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val quizzesData: DailyQuizzesData = DailyQuizzesData()
)
