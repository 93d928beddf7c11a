package com.dornerio.tbapp.payment

/**
 * Posted on the event bus when a payment step ends. key says why (Reason.create() gives the
 * payment-complete key); eventType is the kind of purchase flow, the key unless given.
 */
class BasePaymentEvent(key: String, val eventType: String = key) : PaymentKey(key) {

    object Reason {
        fun create(): String = paymentCompleteKey
    }

    companion object {
        const val paymentCompleteKey: String = "payment_complete_via_server"

        fun typeEnrollAndBuy(): String = "enroll_and_buy"
    }
}
