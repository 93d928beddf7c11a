package com.dornerio.tbapp.analytics.analytics_events

/**
 * The exit analytics event; each field of the attributes is reported as one key.
 */
class ExitAnalyticsEvent(attributes: Any?) : AttributesEvent("exit_analytics", attributes)
