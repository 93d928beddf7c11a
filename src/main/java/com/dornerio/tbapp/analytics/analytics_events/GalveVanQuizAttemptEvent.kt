package com.dornerio.tbapp.analytics.analytics_events

/**
 * The galve van quiz attempt event; each field of the attributes is reported as one key.
 */
class GalveVanQuizAttemptEvent(attributes: Any?) : AttributesEvent("galve_van_quiz_attempt", attributes)
