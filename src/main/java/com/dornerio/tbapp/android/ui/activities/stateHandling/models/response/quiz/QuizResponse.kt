package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Overview of one live quiz or test. */
@Keep
data class QuizResponse(
    @SerializedName("data")
    val data: QuizResponseData
)
