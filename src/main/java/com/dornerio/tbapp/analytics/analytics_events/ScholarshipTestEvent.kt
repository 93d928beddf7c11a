package com.dornerio.tbapp.analytics.analytics_events

/**
 * The scholarship test event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class ScholarshipTestEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "scholarship_test", attributes)
