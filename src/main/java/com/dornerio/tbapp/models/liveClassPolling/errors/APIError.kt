package com.dornerio.tbapp.models.liveClassPolling.errors

/** A failure of a live poll step: what went wrong, on which question and of which type. */
data class APIError(
    val message: String,
    val questionId: String?,
    val questionType: String
)
