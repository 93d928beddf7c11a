/*
 * Callbacks a coupon item fires when tapped or deleted, passing its view and coupon.
 */
package app.listeners.pass

import android.view.View
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem

/**
 * Coupon item listener
 */
interface CouponItemListener {
    fun onCouponClick(v: View, coupon: TestPassCouponItem)

    fun onCouponDelete(v: View, coupon: TestPassCouponItem)
}
