package com.dornerio.tbapp.analytics.analytics_events

/**
 * The review event; each field of the attributes is reported as one key.
 */
class ReviewEvent(attributes: Any?) : AttributesEvent("review", attributes)
