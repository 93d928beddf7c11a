package com.dornerio.tbapp.models.exam.examPasses

import androidx.annotation.Keep

/**
 * The heading of an exam page's pass section: how many students use the pass, for which exam.
 */
@Keep
data class ExamPassesTitleHeader(
    val tbPassStudentCount: String?,
    val tbPassExamTitle: String?,
    val tbPassDescriptionEndingText: String? = null,
    val tbPassSelectionInText: String? = null
)
