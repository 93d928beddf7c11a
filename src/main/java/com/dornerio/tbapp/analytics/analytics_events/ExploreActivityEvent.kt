package com.dornerio.tbapp.analytics.analytics_events

/**
 * The explore activity event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class ExploreActivityEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "explore_activity", attributes)
