package com.dornerio.tbapp.models.course.cytaNoSummary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The marks of a practice attempt: obtained out of total, and the marks per right and wrong answer. */
@Keep
data class Marks(
    @SerializedName("obtained")
    val obtained: Double?,
    @SerializedName("total")
    val total: Double?,
    @SerializedName("posM")
    val posM: Double?,
    @SerializedName("negM")
    val negM: Double?
)
