package com.dornerio.tbapp.analytics.analytics_events

/**
 * The interested analytics event; each field of the attributes is reported as one key.
 */
class InterestedAnalyticsEvent(attributes: Any?) : AttributesEvent("interested_analytics", attributes)
