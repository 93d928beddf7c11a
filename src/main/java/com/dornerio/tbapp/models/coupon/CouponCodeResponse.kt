package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the CouponCodeResponse call. */
@Keep
data class CouponCodeResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
