package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import bg.c_2

/**
 * One option of a question: its label (prompt, e.g. "1") and its html.
 */
@Keep
data class OptionsItem(
    @c_2("prompt") val prompt: String?,
    @c_2("value") var value: String?
)
