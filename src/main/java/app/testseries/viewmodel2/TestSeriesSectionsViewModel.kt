/*
 * Runs test-series network calls in viewModelScope and reports each as a RequestResult on its own
 * LiveData. Sections and enroll post Loading, then Success or Error; unenroll posts only Success
 * or Error. Each of these calls catches any Exception, so a failure reaches observers as Error and
 * does not end the coroutine. SuperCommonRepo separately records the bottom-curtain popup and
 * supplies the best coupon for CouponCache. The setters are private, so only this class writes to
 * the LiveData.
 */
package app.testseries.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goalstate.CouponCache
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import kotlinx.coroutines.launch

class TestSeriesSectionsViewModel(
    val testSeriesRepo: TestSeriesRepo
) : ViewModel() {

    /**
     * One SuperCommonRepo instance serves both the popup counter and the coupon lookup.
     */
    val sessionCounter = SuperCommonRepo()

    var sectionsLiveData: MutableLiveData<RequestResult<Any>> =
        MutableLiveData()
        private set

    var unenrollLiveData: MutableLiveData<RequestResult<Any>> =
        MutableLiveData()
        private set

    var enrollLiveData: MutableLiveData<RequestResult<Any>> =
        MutableLiveData()
        private set

    fun getTestSeriesResponses(testSeriesSectionsBundle: TestSeriesSectionsBundle) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so setting value directly works
                // without postValue.
                sectionsLiveData.value = RequestResult.Loading(Unit)
                val response: TestSeriesSectionsResponses =
                    testSeriesRepo.getTestSeriesResponses(testSeriesSectionsBundle.testSeriesId)
                sectionsLiveData.value = RequestResult.Success(response as Any)
            } catch (e: Exception) {
                sectionsLiveData.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * No Loading state is posted here, so observers see only the final Success or Error.
     */
    fun getUnenrollTestSeriesResponse(testSeriesId: String) {
        viewModelScope.launch {
            try {
                val response: UnenrollTestSeriesResponse =
                    testSeriesRepo.getTestSeriesUnenrollResponse(testSeriesId)
                unenrollLiveData.value = RequestResult.Success(response as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                unenrollLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun increaseSessionCount() {
        viewModelScope.launch {
            // Nothing catches an exception from this call, so no failure is reported through
            // LiveData.
            sessionCounter.setTestSeriesBottomCurtainPopupShown()
        }
    }

    fun postEnroll(tsid: String) {
        viewModelScope.launch {
            try {
                enrollLiveData.value = RequestResult.Loading(Unit)
                val response: TestSeriesEnrollResponse = testSeriesRepo.postEnrollResponses(tsid)
                enrollLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                enrollLiveData.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the student's best coupon and keeps the first one in CouponCache (as the dashboard
     * does), so that a later tap can open the coupon sheet. Failures leave the cache as it was.
     */
    fun loadSuperCouponOffers() {
        viewModelScope.launch {
            try {
                val response = sessionCounter.getBestCoupon()
                if (response.success && response.data.coupons.isNotEmpty()) {
                    val coupon = response.data.coupons[0]
                    // The coupon is keyed by its own goalId, not by any test series id.
                    CouponCache.cacheCoupon(coupon.goalId, coupon)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
