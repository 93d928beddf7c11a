/*
 * Gson reads the JSON error_code field into errorCode, the only property kept.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class OrderCouponErrorDetails(
    @SerializedName("error_code")
    val errorCode: String
)
