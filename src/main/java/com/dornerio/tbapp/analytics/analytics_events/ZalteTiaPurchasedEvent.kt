package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zalte tia purchased event; each field of the attributes is reported as one key.
 */
class ZalteTiaPurchasedEvent(attributes: Any?) : AttributesEvent("zalte_tia_purchased", attributes)
