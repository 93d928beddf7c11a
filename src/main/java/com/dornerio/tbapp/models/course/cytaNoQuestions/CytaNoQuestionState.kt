package com.dornerio.tbapp.models.course.cytaNoQuestions

/**
 * Where a practice question stands for the student: not opened, opened, skipped, answered right,
 * wrong or partly right (multi-answer); SAVED and ALL are the filter's bookmarked and no-filter
 * choices.
 */
enum class CytaNoQuestionState {
    UNSEEN,
    SEEN,
    SKIPPED,
    CORRECT,
    WRONG,
    PARTIAL,
    SAVED,
    ALL
}
