/*
 * Callback contract for coupon outcomes: a failure with an optional code, or an applied coupon's
 * response and origin.
 */
package coupon3

import android.content.Context
import com.dornerio.tbapp.models.coupon.CouponCodeResponse

interface CouponListener {
    fun onError(throwable: Throwable?, code: String?)
    fun onCouponApplied(couponResponse: CouponCodeResponse, couponCode: String, context: Context, source: String)
}
