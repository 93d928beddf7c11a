package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply to applying a coupon code: the code and, when it applies, what it does. */
@Keep
data class CouponCodeResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("couponCode")
    var couponCode: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val couponCodeDetails: CouponCodeDetails = CouponCodeDetails()
)
