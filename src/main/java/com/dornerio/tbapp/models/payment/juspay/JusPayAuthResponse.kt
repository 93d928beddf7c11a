/*
 * Wraps a reply envelope whose JSON key data is parsed into student details with their auth token.
 */
package com.dornerio.tbapp.models.payment.juspay

import com.google.gson.annotations.SerializedName

data class JusPayAuthResponse(
        val success: Boolean,
        @SerializedName("data")
        val jusPayStudentDetails: JusPayStudentDetails,
        val curTime: String,
        val message: String
)
