/*
 * Fetches the user's stats from the student repository on an IO thread and publishes the outcome
 * on the main thread to resultLiveData, which the appreciation dialog observes. Only the latest
 * subscription is kept, and it is disposed when the view model is cleared.
 */
package doubt.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.StudentRepository
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserStatsViewModel(
    private val repo: StudentRepository
): ViewModel() {

    /**
     * This class posts only Success or Error, never Loading.
     */
    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    private var disposable: Disposable? = null

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
        super.onCleared()
    }

    fun loadUserStats() {
        fetchUserStats(repo.userStats)
    }

    /**
     * If repo.userStats is null, nothing subscribes and resultLiveData is left unchanged.
     */
    private fun fetchUserStats(userStatsSingle: Single<UserStatsResponse>?) {
        userStatsSingle?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<Any> {
                override fun onError(e: Throwable) {
                    resultLiveData.value = RequestResult.Error(e)
                }

                // Disposing the previous subscription means repeated loads keep only the latest
                // one alive.
                override fun onSubscribe(d: Disposable) {
                    disposable?.dispose()
                    disposable = d
                }

                override fun onSuccess(t: Any) {
                    resultLiveData.value = RequestResult.Success(t)
                }
            })
    }
}
