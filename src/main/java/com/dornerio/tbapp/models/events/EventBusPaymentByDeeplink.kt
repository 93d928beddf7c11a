package com.dornerio.tbapp.models.events

/** Payment result for the deep-link payment dialog: tag is "payment_success" or "payment_fail". */
data class EventBusPaymentByDeeplink(
    val tag: String,
    val data: Any?
)
