/*
 * An IllegalArgumentException whose message is simply the string passed to the constructor.
 */
package com.dornerio.tbapp.models.payment.juspay

class JusPayStudentDataException(private val errorString: String) : IllegalArgumentException() {
    override val message: String?
        get() {
            return errorString
        }
}
