package app.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepo
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * Sends a coupon code for one product to the server and publishes the result:
 * Loading first, then the CouponCodeResponse or the error (a refusal as the server's reason).
 * applyCoupon goes through CouponRepo (the callers hand one in); applyCouponCode verifies through
 * DynamicCouponRepository. Both post to the one result (applyCouponResult, also named couponResult),
 * as does the coupon sheet a screen hands this view model to.
 */
class CouponCodeApplyViewModel(
    private val couponRepo: CouponRepo = CouponRepo(),
    private val repo: DynamicCouponRepository = DynamicCouponRepository()
) : ViewModel() {

    private val disposables = CompositeDisposable()

    @get:JvmName("applyCouponResultLiveData")
    val applyCouponResult = MutableLiveData<RequestResult<Any>>()

    @get:JvmName("couponResultLiveData")
    val couponResult = applyCouponResult

    /** couponResult, read-only. */
    fun getCouponResult(): LiveData<RequestResult<Any>> = couponResult

    fun applyCoupon(couponCode: String, itemId: String, itemType: String) {
        couponResult.value = RequestResult.Loading("")
        val single = couponRepo.applyCoupon(couponCode, itemType, itemType, itemId) ?: return
        disposables.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    couponResult.value = RequestResult.Success<Any>(it)
                }, {
                    // A refusal carries the server's reason (CouponRepo.mapCouponError).
                    couponResult.value = RequestResult.Error(couponRepo.mapCouponError(it) ?: it)
                })
        )
    }

    fun applyCouponCode(code: String, productId: String, productType: String) {
        applyCouponResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                // The product's type goes as its for and its item type, as in applyCoupon.
                val response = repo.verifyCouponCode(code, productType, productType, productId)
                applyCouponResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                applyCouponResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /** couponResult, under the name the payment screen observes it by. */
    val couponCodeResult: LiveData<RequestResult<Any>> get() = couponResult

    /** The result of applying a code, as the PDF screen observes it ([applyCouponResult]). */
    fun getApplyCouponResult(): LiveData<RequestResult<Any>> = applyCouponResult
}
