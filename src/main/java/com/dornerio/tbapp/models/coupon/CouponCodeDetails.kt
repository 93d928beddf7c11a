package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** What a coupon code does: the products' prices with it applied, and the coupon's description. */
@Keep
data class CouponCodeDetails(
    @SerializedName("couponData")
    val couponData: List<CouponData> = emptyList(),
    @SerializedName("couponMetaInfo")
    val couponMetaInfo: CouponMetaInfo = CouponMetaInfo()
)
