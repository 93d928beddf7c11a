package doubt.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.StudentRepository
import sf0.n
import sf0.p_2
import wf0.c_2
import sf0.a
import sf0.m
import sf0.s

class UserStatsViewModel(
    private val repo: StudentRepository
): ViewModel() {

    /**
     * This holds only the latest outcome: an Error or a Success. No Loading value is ever posted
     * here.
     */
    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    private var disposable: c_2? = null

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
        super.onCleared()
    }

    fun loadUserStats() {
        fetchUserStats(repo.userStats)
    }

    /**
     * A null source posts nothing, so observers see no result at all.
     */
    private fun fetchUserStats(userStatsSingle: n<UserStatsResponse>?) {
        userStatsSingle?.s(kg0.a_2.c())
            ?.m(vf0.a_2.a())
            ?.a(object : p_2<Any> {
                override fun onError(e: Throwable) {
                    resultLiveData.value = RequestResult.Error(e)
                }

                override fun onSubscribe(d: c_2) {
                    disposable?.dispose()
                    disposable = d
                }

                // Writes to value directly, which assumes the callback runs on the main thread.
                override fun onSuccess(t: Any) {
                    resultLiveData.value = RequestResult.Success(t)
                }
            })
    }
}
