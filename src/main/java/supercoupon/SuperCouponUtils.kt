package supercoupon

import app.goalstate.CouponCache
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/** Checks on the super coupon that the coupon sheet offers. */
object SuperCouponUtils {

    /** True when a coupon is held and has not been used up by opening the sheet. */
    fun isCouponAvailable(coupon: Coupon?): Boolean =
        coupon != null && CouponCache.hasAvailableCoupon()
}
