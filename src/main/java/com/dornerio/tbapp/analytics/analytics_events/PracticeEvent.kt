package com.dornerio.tbapp.analytics.analytics_events

/**
 * The practice event; each field of the attributes is reported as one key.
 */
class PracticeEvent(attributes: Any?) : AttributesEvent("practice", attributes)
