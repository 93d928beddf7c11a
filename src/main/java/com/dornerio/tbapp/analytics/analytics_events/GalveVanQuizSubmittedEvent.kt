package com.dornerio.tbapp.analytics.analytics_events

/**
 * The galve van quiz submitted event; each field of the attributes is reported as one key.
 */
class GalveVanQuizSubmittedEvent(attributes: Any?) : AttributesEvent("galve_van_quiz_submitted", attributes)
