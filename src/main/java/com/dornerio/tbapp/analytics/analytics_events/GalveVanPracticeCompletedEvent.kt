package com.dornerio.tbapp.analytics.analytics_events

/**
 * The galve van practice completed event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class GalveVanPracticeCompletedEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "galve_van_practice_completed", attributes)
