/*
 * Declares an empty class with no members or behaviour.
 */
package com.dornerio.tbapp.payment

class PaymentPlaceholder
