package com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The ids of the questions the student saved from a test. */
@Keep
data class NorraRioListResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: Data
)
