package com.dornerio.tbapp.models.coupon

import com.dornerio.tbapp.models.passes.TBPass

/**
 * The result of applying a coupon (isSuccess 1 or 0); for passes, the pass it was applied to and
 * the titles, ids and durations of the passes it applies to.
 */
data class CouponDetailsEvent(
    val coupon: String?,
    val isSuccess: Int,
    val item: TBPass? = null,
    val passTitleAl: ArrayList<String> = ArrayList(),
    val passIdAL: ArrayList<String> = ArrayList(),
    val passDurationAL: ArrayList<Int> = ArrayList()
) {
    val couponCode: String? get() = coupon
}
