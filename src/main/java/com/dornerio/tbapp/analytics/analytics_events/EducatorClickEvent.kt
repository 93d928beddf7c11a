package com.dornerio.tbapp.analytics.analytics_events

/**
 * The educator click event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class EducatorClickEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "educator_click", attributes)
