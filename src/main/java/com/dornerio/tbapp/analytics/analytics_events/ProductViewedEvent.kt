package com.dornerio.tbapp.analytics.analytics_events

/**
 * The product viewed event; each field of the attributes is reported as one key.
 */
class ProductViewedEvent(attributes: Any?) : AttributesEvent("product_viewed", attributes)
