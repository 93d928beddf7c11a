package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * How a partly correct multi-correct answer of an ASM question is marked.
 */
@Keep
data class PartialMarks(
    @SerializedName("type")
    val type: String?,
    @SerializedName("marks")
    val marks: Double?
)
