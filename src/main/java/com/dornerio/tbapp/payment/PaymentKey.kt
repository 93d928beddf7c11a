/*
 * Exposes a fixed payment-complete key through both a function and a property. @JvmName keeps
 * their JVM getters from clashing.
 */
package com.dornerio.tbapp.payment

open class PaymentKey(val key: String) {

    companion object {
        private val PAYMENT_COMPLETE_KEY = "payment_complete_via_server"
        fun getPaymentCompleteKey() = PAYMENT_COMPLETE_KEY
        val paymentCompleteKey: String
            @JvmName("paymentCompleteKeyValue") get() = PAYMENT_COMPLETE_KEY
    }
}
