/*
 * An IllegalArgumentException whose message getter returns the string given at construction.
 */
package com.dornerio.tbapp.models.payment.juspay

class WalletNotFoundException(private val errorString: String): IllegalArgumentException() {
    override val message: String?
        get() {
            return errorString
        }
}
