package app.coupons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DynamicCouponViewModel(
    val dcRepo: DynamicCouponRepository,
    val useCase: BestCouponUseCase? = null
) : ViewModel() {

    /**
     * Holds Loading, then either Success or Error, for each loadCoupons call.
     */
    val couponsResult = MutableLiveData<RequestResult<Any>>()
    val bestCoupon = MutableLiveData<Coupon>()
    fun fetchBestCoupon(goalId: String) {
        viewModelScope.launch {
            val coupon = useCase?.invoke(goalId)
            // Null when no use case was supplied, the lookup threw, or no coupon came back, so
            // observers must handle null.
            bestCoupon.value = coupon
        }
    }

    fun loadCoupons(prodIds: String, manual: Boolean) {
        viewModelScope.launch {
            try {
                couponsResult.value = RequestResult.Loading(message = "Fetching coupons...")
                val response = dcRepo.getCoupons(prodIds = prodIds, manual = manual)
                couponsResult.value = RequestResult.Success(data = response)
            } catch (e: Exception) {
                couponsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Set by item taps through selectCode.
     */
    val selectedCode = MutableLiveData<String>()

    fun selectCode(code: String) {
        selectedCode.value = code
    }

    /** The coupon list's load results, as the coupon sheet observes them. */
    val couponsLiveData: MutableLiveData<RequestResult<Any>> get() = couponsResult

    /** A code picked from the list, which the coupon sheet applies directly. */
    val directCouponLiveData: MutableLiveData<String> get() = selectedCode

    private val couponState = MutableStateFlow<Coupon?>(null)

    /** The goal's best coupon as state, for the upgrade card: null until one is found, or none. */
    fun getCouponState(): StateFlow<Coupon?> = couponState

    /** Looks up the goal's best coupon, as fetchBestCoupon does, into [getCouponState] as well. */
    fun loadCoupon(goalId: String) {
        viewModelScope.launch {
            val coupon = useCase?.invoke(goalId)
            bestCoupon.value = coupon
            couponState.value = coupon
        }
    }
}
