package com.dornerio.tbapp.analytics.analytics_events

/**
 * The educator social click event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class EducatorSocialClickEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "educator_social_click", attributes)
