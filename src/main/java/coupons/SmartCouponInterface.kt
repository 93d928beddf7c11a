/*
 * Callbacks through which coupon views report claims and unclaims to their owner.
 */
package coupons

interface SmartCouponInterface {

    fun onCouponsChanged()

    fun onClaimCoupon(couponCode: String, firstExtra: String, secondExtra: String, thirdExtra: String, fourthExtra: String)
}
