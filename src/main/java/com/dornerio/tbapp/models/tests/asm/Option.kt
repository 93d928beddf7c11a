package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One option of an ASM question; value is its html, cleaned on the device before display.
 * The fields in the body are not sent by the server.
 */
@Keep
data class Option(
    @SerializedName("prompt")
    val prompt: String?,
    @SerializedName("value")
    var value: String?
) {
    /** Set on the device when the question is laid out: the question, 1-based option number and position. */
    var questionId: String = ""
    var optionId: Int = 0
    var formattedCurrentQuestion: String = ""
}
