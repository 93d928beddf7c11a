package com.dornerio.tbapp.analytics.analytics_events

/**
 * The purchased attributes event; each field of the attributes is reported as one key.
 */
class PurchasedAttributesEvent(attributes: Any?) : AttributesEvent("purchased_attributes", attributes)
