package com.dornerio.tbapp.analytics.analytics_events

/**
 * The global pass purchased event; each field of the attributes is reported as one key.
 */
class GlobalPassPurchasedEvent(attributes: Any?) : AttributesEvent("global_pass_purchased", attributes)
