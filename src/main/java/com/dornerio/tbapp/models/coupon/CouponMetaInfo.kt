package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A coupon's code and description, and the discount it gives (its type and value). */
@Keep
data class CouponMetaInfo(
    @SerializedName("couponCode")
    val couponCode: String? = null,
    @SerializedName("couponDesc")
    val couponDesc: String? = null,
    @SerializedName("discountType")
    val discountType: String? = null,
    @SerializedName("discountValue")
    val discountValue: Long? = null
)
