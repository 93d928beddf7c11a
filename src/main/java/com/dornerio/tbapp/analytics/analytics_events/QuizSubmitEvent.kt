package com.dornerio.tbapp.analytics.analytics_events

/**
 * The quiz submit event; each field of the attributes is reported as one key.
 */
class QuizSubmitEvent(attributes: Any?) : AttributesEvent("quiz_submit", attributes)
