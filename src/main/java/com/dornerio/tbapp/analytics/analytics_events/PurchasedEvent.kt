package com.dornerio.tbapp.analytics.analytics_events

/**
 * The purchased event; each field of the attributes is reported as one key.
 */
class PurchasedEvent(attributes: Any?) : AttributesEvent("purchased", attributes)
