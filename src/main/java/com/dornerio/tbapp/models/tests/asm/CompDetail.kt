package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A comprehension of an ASM section: which questions (1-based, inclusive) it covers and how
 * wide, in percent of the screen, the app shows it.
 */
@Keep
data class CompDetail(
    @SerializedName("compQuesFrom")
    val compQuesFrom: String?,
    @SerializedName("compQuesTo")
    val compQuesTo: String?,
    @SerializedName("comprehensionSizeApp")
    val comprehensionSizeApp: Int?
)
