/*
 * An IllegalArgumentException that reports the constructor's error string as its message.
 */
package com.dornerio.tbapp.models.payment.juspay

class ProductOrderFailedException(private val errorString: String): IllegalArgumentException() {
    override val message: String?
        get() {
            return errorString
        }
}
