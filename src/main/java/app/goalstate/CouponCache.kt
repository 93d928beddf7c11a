package app.goalstate

import android.text.TextUtils
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * Holds one coupon for a single goal in memory; a new cacheCoupon call replaces it.
 */
object CouponCache {
    var cachedCoupon: Coupon? = null
        private set
    private var cachedGoalId: String? = null
    private var consumed = false

    fun cacheCoupon(goalId: String, coupon: Coupon) {
        // An empty goal id is ignored, keeping whatever coupon was cached before.
        if (TextUtils.isEmpty(goalId)) return
        cachedGoalId = goalId
        cachedCoupon = coupon
        // A freshly cached coupon always starts out unconsumed.
        consumed = false
    }

    fun getCouponForProduct(goalId: String, productId: String): Coupon? {
        // Lookups for any other goal return null, even when a coupon is cached.
        if (goalId != cachedGoalId) return null
        val couponRef = cachedCoupon ?: return null
        // A coupon with no product list matches no product.
        val product = couponRef.products ?: return null
        return if (product.contains(productId)) couponRef else null
    }

    fun getCouponForGoal(goalId: String): Coupon? {
        if (goalId != cachedGoalId) return null
        return cachedCoupon
    }

    fun clear() {
        cachedGoalId = null
        cachedCoupon = null
        consumed = false
    }

    fun markConsumed() {
        consumed = true
    }

    /**
     * Ignores the goal id, so this reports any cached coupon that is not consumed.
     */
    fun hasAvailableCoupon(): Boolean {
        return !consumed && cachedCoupon != null
    }

    /** cacheCoupon under the name the landing page calls it by. */
    fun put(goalId: String, coupon: Coupon) = cacheCoupon(goalId, coupon)

    /** getCouponForGoal under the name the landing page calls it by. */
    fun get(goalId: String): Coupon? = getCouponForGoal(goalId)

    /** Whether the coupon popup may show: a coupon is cached and not used yet. */
    fun isPopupEnabled(): Boolean = hasAvailableCoupon()
}
