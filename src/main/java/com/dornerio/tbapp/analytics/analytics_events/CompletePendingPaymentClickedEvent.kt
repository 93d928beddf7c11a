package com.dornerio.tbapp.analytics.analytics_events

/**
 * The complete pending payment clicked event; each field of the attributes is reported as one key.
 */
class CompletePendingPaymentClickedEvent(attributes: Any?) : AttributesEvent("complete_pending_payment_clicked", attributes)
