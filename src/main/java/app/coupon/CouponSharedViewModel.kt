package app.coupon

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import app.core.Event2
import event.Event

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

    /** Records a coupon the server accepted: its reply and its code, also as the reply the screens observe. */
    fun setCouponResponse(response: CouponCodeResponse) {
        couponCodeResponseLiveData.value = response
        appliedCouponCode.value = response.couponCode
        couponCodeMutableLiveData.value = response
    }

    /** The code typed or picked on the payment screen; empty when none. */
    var couponCode: String
        @JvmName("typedCouponCodeValue") get() = typedCouponCode
        @JvmName("setTypedCouponCodeValue") set(value) { typedCouponCode = value }

    private var typedCouponCode = ""

    fun setCouponCode(code: String) {
        typedCouponCode = code
    }

    private val couponCodeMutableLiveData = MutableLiveData<CouponCodeResponse?>()

    /** The server's reply for the code being applied on the payment screen. */
    val couponCodeLiveData: LiveData<CouponCodeResponse?> get() = couponCodeMutableLiveData

    fun setCouponCodeResponse(response: CouponCodeResponse) {
        couponCodeMutableLiveData.value = response
    }

    private val validityMutableLiveData = MutableLiveData<Event<Pair<Boolean, CouponData?>>>()

    /** Whether the applied code covers the product on screen, with the product's coupon price. */
    val validityLiveData: LiveData<Event<Pair<Boolean, CouponData?>>> get() = validityMutableLiveData

    /** The code is valid for the product when the reply prices that product. */
    fun checkCouponValidity(productId: String, response: CouponCodeResponse) {
        val couponData = response.couponCodeDetails.couponData.firstOrNull { it.id == productId }
        validityMutableLiveData.value = Event(Pair(couponData != null, couponData))
        couponValidityMutableLiveData.value = Event2(Pair(couponData != null, couponData))
    }

    /** Forgets the code and the reply of the payment screen. */
    fun resetCoupon() {
        typedCouponCode = ""
        couponCodeMutableLiveData.value = null
    }

    private val couponValidityMutableLiveData = MutableLiveData<Event2<Pair<Boolean, CouponData?>>>()

    /** The same validity results as [validityLiveData], for the screens that read them as [Event2]. */
    val couponValidityLiveData: LiveData<Event2<Pair<Boolean, CouponData?>>> get() = couponValidityMutableLiveData

    fun getCouponCode(): String = typedCouponCode

    /** The code of the applied coupon; null when none is applied. */
    fun getAppliedCode(): String? = appliedCouponCode.value

    /** Forgets the typed code, its reply and the applied coupon, and tells the screen it was removed. */
    fun clearCoupon() {
        resetCoupon()
        removeCoupon()
    }

    /** Checks the reply for the course on screen (see [checkCouponValidity]). */
    fun applyCouponResponse(courseId: String, response: CouponCodeResponse) =
        checkCouponValidity(courseId, response)

    /** Checks the reply for the course on screen (see [checkCouponValidity]). */
    fun saveCouponResponse(courseId: String, response: CouponCodeResponse) =
        checkCouponValidity(courseId, response)

    /** Hands the reply for the code being applied to the screens that observe it. */
    fun postCouponResponse(response: CouponCodeResponse) = setCouponCodeResponse(response)

    private val couponRemovedMutableLiveData = MutableLiveData<Boolean>()

    /** Fires when the applied coupon is removed (see [removeCoupon]). */
    fun getCouponRemoved(): LiveData<Boolean> = couponRemovedMutableLiveData

    /** Drops the applied coupon and tells the screen, which then shows its plain price again. */
    fun removeCoupon() {
        removeAppliedCoupon()
        couponRemovedMutableLiveData.value = true
    }

    /**
     * The reply for the code being applied ([couponCodeLiveData]) as the course checkout and PDF
     * screens read it: its value is null once cleared, but their observers hear only replies.
     */
    fun getCouponCodeResponse(): LiveData<CouponCodeResponse?> = couponCodeReplies

    private val couponCodeReplies = object : LiveData<CouponCodeResponse?>() {
        override fun getValue(): CouponCodeResponse? = couponCodeMutableLiveData.value
        override fun observe(owner: LifecycleOwner, observer: Observer<in CouponCodeResponse?>) =
            couponCodeMutableLiveData.observe(owner) { if (it != null) observer.onChanged(it) }
    }

    /** Whether the applied code covers the product on screen ([couponValidityLiveData]). */
    fun getCouponValidationEvent(): LiveData<Event2<Pair<Boolean, CouponData?>>> = couponValidityLiveData

    /** Checks the reply for the course on screen (see [checkCouponValidity]). */
    fun validateCoupon(courseId: String, response: CouponCodeResponse) = checkCouponValidity(courseId, response)
}
