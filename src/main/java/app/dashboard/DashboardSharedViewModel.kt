/*
 * Holds dashboard state shared by its screens: a loading flag, a coin counter that starts at 0,
 * and a promotion event. Location posts run through RxJava on the IO scheduler and deliver on the
 * main thread, and their subscriptions are collected in a CompositeDisposable that is cleared in
 * onCleared. Promotion and coupon fetches run as coroutines in viewModelScope and write into
 * process-wide caches instead of LiveData. Failures are printed or dropped, so observers never see
 * an error state.
 */
package app.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.helpers.LiveEvent
import app.goalstate.AppPreferences
import app.goalstate.CouponCache
import app.goalstate.PromotionStateCache
import app.repo.obredex.SuperCommonRepo
import com.dornerio.tbapp.models.dashboard.StudentLocation
import com.dornerio.tbapp.repo.repositories.StudentLocationRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class DashboardSharedViewModel(private val dashboardSharedRepo: StudentLocationRepository, private val superCommonRepo: SuperCommonRepo) : ViewModel() {

	val loading = MutableLiveData<Boolean>()
	val coins = MutableLiveData(0)
	private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

	val goalPromotionEvent = LiveEvent<Boolean>()

	/**
	 * The response is ignored: each successful post marks the location as sent and adds 15 coins,
	 * so 0 becomes 15. Setting value directly relies on observeOn(mainThread).
	 */
	private fun addCoins(data: Any) {
		AppPreferences.setUserLocationSent(true)
		coins.value = coins.value?.plus(15)
	}

	// Errors from posting the location are ignored.
	private fun onPostError(e: Throwable) {
	}

	fun fetchGoalPromotionStates(goalID : String){
		viewModelScope.launch {
			try {
				val response = superCommonRepo.getGoalSaleBanner(goalID)
				if (response.success) {
					// Only a successful response is cached, so a failed call leaves any earlier
					// state for this goal in place.
					PromotionStateCache.cache(goalID, response.data.promotionState)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}


	fun fetchStudentBestCoupon(){
		viewModelScope.launch {
			try {
				val response = superCommonRepo.getBestCoupon()
				if (response.success) {
					// take first
					if(response.data.coupons.isNotEmpty()){
						// Only the first coupon is kept, keyed by its own goalId; an empty list
						// leaves the cache untouched.
						val courseCoupon = response.data.coupons[0]
						val goalId = courseCoupon.goalId
						CouponCache.cacheCoupon(goalId, courseCoupon)
					}

				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	fun clearGoalPromotionEvent() {
		goalPromotionEvent.value = false
	}

	fun postStudentLocation(studentLocation: StudentLocation) {
		disposables.add(dashboardSharedRepo.fetchStateInfo(studentLocation)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ addCoins(it) }, { onPostError(it) }))
	}

	fun setLoading(isLoading : Boolean) {
		loading.value = isLoading
	}

	override fun onCleared() {
		super.onCleared()
		// Disposing pending posts here stops addCoins from running after the view model is gone.
		disposables.clear()
	}


}
