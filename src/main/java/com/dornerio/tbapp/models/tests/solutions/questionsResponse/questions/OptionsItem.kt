package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One option of a question: its label (prompt, e.g. "1") and its html.
 */
@Keep
data class OptionsItem(
    @SerializedName("prompt") val prompt: String?,
    @SerializedName("value") var value: String?
)
