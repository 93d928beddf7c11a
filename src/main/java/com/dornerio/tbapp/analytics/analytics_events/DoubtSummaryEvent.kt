package com.dornerio.tbapp.analytics.analytics_events

/**
 * The doubt summary event; each field of the attributes is reported as one key.
 */
class DoubtSummaryEvent(attributes: Any?) : AttributesEvent("doubt_summary", attributes)
