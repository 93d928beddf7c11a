package com.dornerio.tbapp.analytics.analytics_events

/**
 * The shipping label event; each field of the attributes is reported as one key.
 */
class ShippingLabelEvent(attributes: Any?) : AttributesEvent("shipping_label", attributes)
