package com.dornerio.tbapp.models.exam.examPasses

import androidx.annotation.Keep

/**
 * The pass promotion row of an exam page: how many courses and how many tests a pass opens
 * there, as display text.
 */
@Keep
data class ExamPassesPromotion(
    val courseCount: String,
    val testCount: String
)
