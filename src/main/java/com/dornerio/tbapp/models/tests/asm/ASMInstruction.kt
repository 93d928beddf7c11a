package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The instruction text shown on the instruction page of one section, and the seconds that page
 * stays open.
 */
@Keep
data class ASMInstruction(
    @SerializedName("sectionNumber")
    val sectionNumber: Int?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("time")
    val time: Int? = null
)
