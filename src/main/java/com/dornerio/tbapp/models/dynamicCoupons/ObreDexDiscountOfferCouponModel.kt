/*
 * Carries a coupon with its recommended goal subscriptions, an optional background color and
 * image, and an optional title and description.
 */
package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/**
 * When uiType is not passed, it falls back to "daily".
 */
@Keep
data class ObreDexDiscountOfferCouponModel (
    val coupon: Coupon,
    val recommendedGoalSubs: AlnoLia,
    val bottomBgColor: String?,
    val promotionalBgImage: String?,
    val uiType : String = "daily",
    val title : String? = null,
    val description : String? = null
)
