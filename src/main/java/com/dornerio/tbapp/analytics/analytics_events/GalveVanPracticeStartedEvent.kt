package com.dornerio.tbapp.analytics.analytics_events

/**
 * The galve van practice started event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class GalveVanPracticeStartedEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "galve_van_practice_started", attributes)
