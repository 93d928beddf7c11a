package com.dornerio.tbapp.models.liveClassPolling.errors

/** A failure of a live poll step: what went wrong, on which question and of which type. */
data class APIError(
    val errorMsg: String,
    val qid: String?,
    val type: String
)
