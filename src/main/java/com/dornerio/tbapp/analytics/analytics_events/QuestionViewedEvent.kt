package com.dornerio.tbapp.analytics.analytics_events

/**
 * The question viewed event; each field of the attributes is reported as one key.
 */
class QuestionViewedEvent(attributes: Any?) : AttributesEvent("question_viewed", attributes)
