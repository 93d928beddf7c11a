package com.dornerio.tbapp.models.liveClassPolling

/**
 * Posted on the event bus about the live class's poll badge: hide it, or show it for the ongoing
 * question.
 */
sealed class PrinoVexReminder {
    class HidePrinoVexReminder : PrinoVexReminder()
    class ShowPrinoVex(val question: OngoingQuestion) : PrinoVexReminder()
}
