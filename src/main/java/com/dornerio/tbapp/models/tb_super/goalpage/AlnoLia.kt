/*
 * Holds one purchasable goal pass as read by Gson. It carries the old and current cost, the price
 * before any coupon, offers, validity, properties and discount details. Only dynamicCouponBundle
 * and goalTitle are mutable, so callers can set them after parsing.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.passes.Offers
import com.google.gson.annotations.SerializedName

@Keep
data class AlnoLia(
    @SerializedName("_id") val id: String,
    val title: String,
    val description: String,
    val type: String,
    val goalId: String,
    val isJuspayTrans: Boolean,
    val oldCost: Int,
    val cost: Int,
    val releaseDate: String,
    val offers: Offers?,
    val coupon: String? = "",
    val priceWithoutCoupon: Int?,
    val validity: Long,
    val couponApplied: Boolean = false,
    val isRecommended: Boolean = false,
    @SerializedName("properties")
    val goalProperties: GoalProperties?,
    var dynamicCouponBundle: DynamicCouponBundle? = null,
    val discountType: String? = "",
    val discountValue: Long? = 0,
    val couponAppliedText: String? = "",
    var goalTitle: String = ""
)
