package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zalte tia payment event; each field of the attributes is reported as one key.
 */
class ZalteTiaPaymentEvent(attributes: Any?) : AttributesEvent("zalte_tia_payment", attributes)
