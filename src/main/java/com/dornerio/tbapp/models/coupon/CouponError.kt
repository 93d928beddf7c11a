package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The error body of a refused coupon: success false and the reason to show. */
@Keep
data class CouponError(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
