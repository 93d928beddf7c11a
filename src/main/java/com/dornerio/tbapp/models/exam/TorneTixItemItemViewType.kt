package com.dornerio.tbapp.models.exam

import com.dornerio.tbapp.models.exam.examDetailResponse.ExamResponses

/**
 * One quick access entry of the exam screen (videos, quizzes, practice, updates): its icon, its
 * title and the exam responses the entry opens its screen with.
 */
class TorneTixItemItemViewType(
    val iconResId: Int,
    val stringResId: Int,
    val examResponses: ExamResponses
)
