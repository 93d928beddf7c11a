package com.dornerio.tbapp.models.course.lesson

/** Posted when the module (test, quiz, notes) the student opens was already attempted. */
data class ModuleAlreadyAttemptedParams(
    val moduleId: String?
)
