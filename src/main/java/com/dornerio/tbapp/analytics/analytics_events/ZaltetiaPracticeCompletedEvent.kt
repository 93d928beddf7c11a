package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zaltetia practice completed event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class ZaltetiaPracticeCompletedEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "zaltetia_practice_completed", attributes)
