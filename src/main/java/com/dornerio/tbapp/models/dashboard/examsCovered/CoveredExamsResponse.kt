/*
 * Top-level Gson model for the covered-exams reply, carrying the category data with a success
 * flag, message and time string.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a JSON key that is absent simply leaves its field null.
 */
@Keep
data class CoveredExamsResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val `data`: CoveredExamsData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
