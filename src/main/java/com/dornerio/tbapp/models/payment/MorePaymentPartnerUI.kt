/*
 * Wraps one title string, which has no default, so callers must supply it.
 */
package com.dornerio.tbapp.models.payment

data class MorePaymentPartnerUI(
    val title: String
)
