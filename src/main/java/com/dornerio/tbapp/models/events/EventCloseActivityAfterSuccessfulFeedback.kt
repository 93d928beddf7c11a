package com.dornerio.tbapp.models.events

/** Posted after feedback was sent, so the screen that asked for it can close. */
data class EventCloseActivityAfterSuccessfulFeedback(
    val close: Boolean
)
