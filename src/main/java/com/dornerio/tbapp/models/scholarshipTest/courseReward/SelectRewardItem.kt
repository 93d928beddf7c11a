package com.dornerio.tbapp.models.scholarshipTest.courseReward

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A won scholarship: the coupon (its discount, code, expiry and the products it applies to) and
 * the scholarship test it was won in. isSkillCourse is set on this device.
 */
@Keep
data class SelectRewardItem(
    @SerializedName("coupon")
    val coupon: Coupon,
    @SerializedName("test")
    val test: Test
) {
    var isSkillCourse: Boolean = false

    @Keep
    data class Coupon(
        @SerializedName("code")
        val code: String,
        @SerializedName("discountType")
        val discountType: String?,
        @SerializedName("discountValue")
        val discountValue: Int?,
        @SerializedName("expiresOn")
        val expiresOn: String?,
        @SerializedName("products")
        val products: List<String>
    )

    @Keep
    data class Test(
        @SerializedName("title")
        val title: String
    )
}
