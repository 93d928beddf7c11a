/*
 * Holds a UPI address check result: the address, its status and the customer name from JSON.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class ValidateUPIDetails(
    val vpa: String,
    val status: String,
    @SerializedName("customer_name")
    val customerName: String
)
