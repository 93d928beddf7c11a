package com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions

import androidx.annotation.Keep
import bg.c_2

/**
 * How a partly correct multi-correct answer is marked: the type (per correct option, or a share
 * of full marks) and the marks per correct option.
 */
@Keep
data class PartialMarks(
    @c_2("type") val type: String?,
    @c_2("marks") val marks: Double
)
