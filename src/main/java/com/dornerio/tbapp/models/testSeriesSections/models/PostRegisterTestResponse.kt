package com.dornerio.tbapp.models.testSeriesSections.models

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.Target

/**
 * Posted on the event bus once the student has registered for a live test: whether it succeeded,
 * and the test's id, kind, name, targets, question count, duration and total marks as shown in
 * the share prompt.
 */
data class PostRegisterTestResponse(
    val success: Boolean,
    val tId: String,
    val isQuiz: Boolean,
    val name: String,
    val target: List<Target>,
    val totalQuestionCount: String,
    val totalTime: String,
    val totalMarks: String
)
