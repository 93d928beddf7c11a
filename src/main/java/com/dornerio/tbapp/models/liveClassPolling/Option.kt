package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An answer option of a live class poll question. The checked (and deselected) state, whether it
 * is correct, its share of the votes, the question type, the share of students who chose it and
 * whether it is shown on the question screen are set on the device.
 */
@Keep
data class Option(
    @SerializedName("prompt")
    var prompt: String?,
    @SerializedName("value")
    var value: String?,
    var isChecked: Boolean = false,
    var isDeselected: Boolean = false,
    var isCorrect: Boolean? = null,
    var percentage: Double = 0.0,
    var isForQuestionView: Boolean = false,
    var type: String? = null,
    var numOfUsersAttended: Double = 0.0,
    var isCorrectOption: Boolean? = null
)
