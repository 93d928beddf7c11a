package com.dornerio.tbapp.models.events

/** How long (in the viewer's unit) a PDF was watched, posted when the viewer closes. */
data class EventBusPostPDFViewWatchDuration(
    val duration: Int
)
