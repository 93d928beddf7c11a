package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import bg.SerializedName

/**
 * One option of an ASM question; value is its html, cleaned on the device before display.
 */
@Keep
data class Option(
    @SerializedName("prompt")
    val prompt: String?,
    @SerializedName("value")
    var value: String?
)
