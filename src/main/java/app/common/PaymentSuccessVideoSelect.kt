/*
 * Carries whether a payment succeeded, as one boolean flag.
 */
package app.common

data class PaymentSuccessVideoSelect(val isSuccessful: Boolean)
