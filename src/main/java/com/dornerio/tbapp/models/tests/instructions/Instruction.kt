package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One instruction paragraph (HTML) of a test.
 */
@Keep
data class Instruction(
    @SerializedName("value") val value: String?
)
