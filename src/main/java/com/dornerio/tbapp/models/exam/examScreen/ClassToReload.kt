package com.dornerio.tbapp.models.exam.examScreen

/** Which screen a RefreshFragment event asks to reload. */
enum class ClassToReload {
    SELECT_FRAGMENT,
    TEST_FRAGMENT,
    NOTES_RELOAD,
    LEARN_FRAGMENT,
    SUPER_LANDING_FRAGMENT,
    TEST_SERIES_FRAGMENT,
    QUIZZES_FRAGMENT
}
