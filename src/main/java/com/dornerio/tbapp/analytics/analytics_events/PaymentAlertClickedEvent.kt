package com.dornerio.tbapp.analytics.analytics_events

/**
 * The payment alert clicked event; each field of the attributes is reported as one key.
 */
class PaymentAlertClickedEvent(attributes: Any?) : AttributesEvent("payment_alert_clicked", attributes)
