package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * How a module's questions were answered: the counts of correct, incorrect and skipped ones.
 */
@Keep
data class AttemptInfo(
    @SerializedName("correct")
    val correct: Int?,
    @SerializedName("incorrect")
    val incorrect: Int?,
    @SerializedName("skipped")
    val skipped: Int?
)
