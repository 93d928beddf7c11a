package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The coupon code sent with an EMI plan request ("" for none). */
@Keep
data class EMICoupon(
    @SerializedName("code")
    val code: String
)
