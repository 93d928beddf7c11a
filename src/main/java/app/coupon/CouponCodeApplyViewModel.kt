package app.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import kotlinx.coroutines.launch

/**
 * Sends a coupon code for one product to the server and publishes the verification result:
 * Loading first, then the CouponCodeResponse or the error.
 */
class CouponCodeApplyViewModel(
    private val repo: DynamicCouponRepository = DynamicCouponRepository()
) : ViewModel() {

    val applyCouponResult = MutableLiveData<RequestResult<Any>>()

    fun applyCouponCode(code: String, productId: String, productType: String) {
        applyCouponResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                // No price or exam is known here; the server prices the product itself.
                val response = repo.verifyCouponCode(code, "", "", productId)
                applyCouponResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                applyCouponResult.value = RequestResult.Error(e)
            }
        }
    }
}
