/*
 * Claim handler for a discount offer coupon. It passes the coupon's goal id, the coaching name
 * (empty when goal meta is null) and the coupon code, in that order, to onCouponClick.
 */
package app.daltevia.ui

import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel

class CouponClickAction(
    private val onCouponClick: (String, String, String) -> Unit,
    private val model: ObreDexDiscountOfferCouponModel,
) : () -> Unit {
    override fun invoke() {
        // uiModel is the page's lateinit top-level state
        onCouponClick(
            model.coupon.goalId,
            uiModel.goalMeta?.coachingName ?: "",
            model.coupon.code
        )
    }
}
