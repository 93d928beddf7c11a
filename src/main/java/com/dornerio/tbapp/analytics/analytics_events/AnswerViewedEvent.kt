package com.dornerio.tbapp.analytics.analytics_events

/**
 * The answer viewed event; each field of the attributes is reported as one key.
 */
class AnswerViewedEvent(attributes: Any?) : AttributesEvent("answer_viewed", attributes)
