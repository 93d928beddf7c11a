package com.dornerio.tbapp.analytics.analytics_events

/**
 * The select practice started event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class SelectPracticeStartedEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "select_practice_started", attributes)
