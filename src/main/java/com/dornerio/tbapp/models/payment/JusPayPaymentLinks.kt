/*
 * Reads the JSON mobile field into a nullable mobile payment link.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class JusPayPaymentLinks(
    @SerializedName("mobile")
    val mobileLink: String?
)
