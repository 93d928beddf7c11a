/*
 * Holds LiveData state for fetching and applying dynamic coupons, with each repository call
 * launched in viewModelScope so it is cancelled when the ViewModel is cleared. getCoupons posts
 * Loading, then Success or Error, to couponsResult; applyCoupon posts Success or Error to
 * applyResult. Claims from the coupon list go into applyCoupon, and a coupon-change notification
 * sets dismissed to true.
 */
package coupon3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import coupons.SmartCouponInterface
import kotlinx.coroutines.launch

class DynamicCouponViewModelV2(
    val repo: DynamicCouponRepository,
    val dynamicCouponBundle: DynamicCouponBundle
) : ViewModel(), SmartCouponInterface {
    /**
     * Only this class can replace the LiveData reference, though the exposed MutableLiveData's
     * value can still be set from outside.
     */
    var couponsResult = MutableLiveData<RequestResult<Any>>()
        private set
    val applyResult = MutableLiveData<RequestResult<Any>>()
    val dismissed = MutableLiveData<Boolean>()

    override fun onCouponsChanged() {
        dismissed.value = true
    }

    fun applyCoupon(
        code: String,
        appliedFromId: String,
        appliedFromFor: String,
        appliedFromType: String,
        appliedFromComponent: String
    ) {
        viewModelScope.launch {
            try {
                // The bundle supplies _for, item type and item id; the repository takes
                // appliedFromType before appliedFromFor, the reverse of this method's parameter
                // order.
                val result: CouponCodeResponse =
                    repo.verifyCouponCode(
                        code, dynamicCouponBundle._for, dynamicCouponBundle.itemType, dynamicCouponBundle.itemId
                    ,appliedFromId,appliedFromType,appliedFromFor,appliedFromComponent
                    )
                // Copies the code from the nested meta info onto the top-level field before
                // publishing, so observers can read it directly from the response.
                result.couponCode=result.couponCodeDetails.couponMetaInfo.couponCode
                applyResult.value = RequestResult.Success<Any>(result)
            } catch (e: Exception) {
                // Failures from the call or from the nested lookup become Error; a
                // CancellationException is also an Exception and lands here.
                applyResult.value = RequestResult.Error<Any>(e)
            }
        }
    }

    fun getCoupons(prodIds: String) {
        viewModelScope.launch {
            try {
                // Posted inside the coroutine, on viewModelScope's main dispatcher, before the
                // suspending fetch starts.
                couponsResult.value = RequestResult.Loading<Any>("Fetching coupons...")
                val result: DynamicCouponResponse = repo.getCoupons(prodIds)
                couponsResult.value = RequestResult.Success<Any>(result)

            } catch (e: Exception) {
                couponsResult.value = RequestResult.Error<Any>(e)
            }
        }
    }



    /** A coupon claimed from the list is applied with the holder's extra values in order. */
    override fun onClaimCoupon(
        couponCode: String,
        firstExtra: String,
        secondExtra: String,
        thirdExtra: String,
        fourthExtra: String
    ) = applyCoupon(couponCode, firstExtra, secondExtra, thirdExtra, fourthExtra)
}
