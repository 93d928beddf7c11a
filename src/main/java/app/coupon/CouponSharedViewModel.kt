package app.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.coupon.CouponCodeResponse

/** Holds the coupon applied to the purchase on screen, for every list and sheet that shows it. */
class CouponSharedViewModel : ViewModel() {

    /** The applied coupon's code; null when none is applied. */
    val appliedCouponCode = MutableLiveData<String?>()

    /** The server's reply for the applied coupon; null when none is applied. */
    val couponCodeResponseLiveData = MutableLiveData<CouponCodeResponse?>()

    fun removeAppliedCoupon() {
        appliedCouponCode.value = null
        couponCodeResponseLiveData.value = null
    }

    /** Records a coupon the server accepted: its reply and its code. */
    fun setCouponResponse(response: CouponCodeResponse) {
        couponCodeResponseLiveData.value = response
        appliedCouponCode.value = response.couponCode
    }
}
