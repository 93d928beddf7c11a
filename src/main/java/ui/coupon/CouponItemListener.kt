/*
 * Receives taps on a coupon and on its info action; the view and the item may both be null.
 */
package ui.coupon

import android.view.View
import com.dornerio.tbapp.models.viewType.CouponItem

interface CouponItemListener {
    fun onCouponClicked(view: View?, couponItem: CouponItem?): Unit
    fun onCouponInfoClicked(view: View?, couponItem: CouponItem?): Unit
}
