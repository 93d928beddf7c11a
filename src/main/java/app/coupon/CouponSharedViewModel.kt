package app.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the coupon applied to the purchase on screen, for every list and sheet that shows it. */
class CouponSharedViewModel : ViewModel() {

    /** The applied coupon's code; null when none is applied. */
    val appliedCouponCode = MutableLiveData<String?>()

    fun removeAppliedCoupon() {
        appliedCouponCode.value = null
    }
}
