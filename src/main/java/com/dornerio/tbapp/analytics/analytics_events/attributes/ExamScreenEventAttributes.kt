package com.dornerio.tbapp.analytics.analytics_events.attributes

/**
 * Attributes of the exam screen explored events: the screen, the action taken, where it was
 * taken from and the channel (event name) it is reported under.
 */
data class ExamScreenEventAttributes(
    var screen: String = "",
    var action: String = "",
    var source: String = "",
    var EventChannel: String = ""
)
