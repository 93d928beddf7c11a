package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * How a partly correct multi-correct answer is marked: the type (per correct option, or a share
 * of full marks) and the marks per correct option.
 */
@Keep
data class PartialMarks(
    @SerializedName("type") val type: String?,
    @SerializedName("marks") val marks: Double
)
