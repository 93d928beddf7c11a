package com.dornerio.tbapp.analytics.analytics_events

/**
 * The pyp analytics event; each field of the attributes is reported as one key.
 */
class PypAnalyticsEvent(attributes: Any?) : AttributesEvent("pyp_analytics", attributes)
