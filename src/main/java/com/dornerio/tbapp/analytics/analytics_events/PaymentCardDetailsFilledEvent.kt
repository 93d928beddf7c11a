package com.dornerio.tbapp.analytics.analytics_events

/**
 * The payment card details filled event; each field of the attributes is reported as one key.
 */
class PaymentCardDetailsFilledEvent(attributes: Any?) : AttributesEvent("payment_card_details_filled", attributes)
