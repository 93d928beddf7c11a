package com.dornerio.tbapp.analytics.analytics_events

/**
 * The quiz attempt event; each field of the attributes is reported as one key.
 */
class QuizAttemptEvent(attributes: Any?) : AttributesEvent("quiz_attempt", attributes)
