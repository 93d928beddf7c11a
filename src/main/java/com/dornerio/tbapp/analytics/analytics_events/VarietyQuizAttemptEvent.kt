package com.dornerio.tbapp.analytics.analytics_events

/**
 * The variety quiz attempt event; each field of the attributes is reported as one key.
 */
class VarietyQuizAttemptEvent(attributes: Any?) : AttributesEvent("variety_quiz_attempt", attributes)
