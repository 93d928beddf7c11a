package com.dornerio.tbapp.models.tb_super.purchase

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/**
 * A goal purchase the student started and has not completed: the subscription, the coupon applied
 * to it and the price after the coupon. showComponent tells whether the pending payment card shows.
 */
@Keep
data class GoalPurchaseStateData(
    val subscription: AlnoLia?,
    val coupon: Coupon?,
    val discountedCost: Int = 0,
    val showComponent: Boolean? = false
)
