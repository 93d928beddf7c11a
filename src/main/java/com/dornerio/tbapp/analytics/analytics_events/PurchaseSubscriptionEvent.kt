package com.dornerio.tbapp.analytics.analytics_events

/**
 * The purchase subscription event; each field of the attributes is reported as one key.
 */
class PurchaseSubscriptionEvent(attributes: Any?) : AttributesEvent("purchase_subscription", attributes)
