package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The content of an ASM question in the chosen language: body, comprehension and options.
 */
@Keep
data class Ques(
    @SerializedName("value")
    val value: String?,
    @SerializedName("comp")
    val comp: String?,
    @SerializedName("options")
    val options: List<Option>?
)
