package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the request that creates an EMI plan for a product before it is paid: the chosen EMI,
 * the student, the product, its instalment frequency ("weekly", "monthly"...), the coupon and the
 * offer.
 */
@Keep
data class EMIRequestBody(
    @SerializedName("emiId")
    val emiId: String?,
    @SerializedName("sid")
    val studentId: String?,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("frequency")
    val frequency: String,
    @SerializedName("coupon")
    val coupon: EMICoupon,
    @SerializedName("offer")
    val offer: EMIOfferId
)
