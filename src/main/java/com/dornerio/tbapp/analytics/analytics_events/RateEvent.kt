package com.dornerio.tbapp.analytics.analytics_events

/**
 * The rate event; each field of the attributes is reported as one key.
 */
class RateEvent(attributes: Any?) : AttributesEvent("rate", attributes)
