package com.dornerio.tbapp.models.suggestedTargets

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The exams suggested to the student for the super groups asked about. */
@Keep
data class SuggestedTargetsResponse(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val targetsData: TargetsData
)
