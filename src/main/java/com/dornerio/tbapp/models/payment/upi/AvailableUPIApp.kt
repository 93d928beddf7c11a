package com.dornerio.tbapp.models.payment.upi

/** A UPI app installed on the device. */
data class AvailableUPIApp(
    val packageName: String,
    val appName: String
)
