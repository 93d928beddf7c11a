/*
 * Holds the live class leaderboard's state for its screen in two LiveData values that only this
 * view model writes. Each fetchLeaderboard call sets Loading, then Success with the repo's result
 * or Error with the thrown exception, on the main thread through viewModelScope. fetchUserTime
 * registers a callback with the repo and turns each reported user time into a true value of
 * refreshTrigger.
 */
package app.leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.ResultCallback
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UT
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ClassLeaderBoardRepo
import kotlinx.coroutines.launch

/**
 * The live class leaderboard: fetchLeaderboard loads the class's rankers into leaderboardResult;
 * fetchUserTime watches the class's user-time node and fires refreshTrigger on each change, so
 * the screen loads the leaderboard again.
 */
class ClassLeaderboardViewModel(private val repo: ClassLeaderBoardRepo) : ViewModel() {

    private val leaderboardResultMutable = MutableLiveData<RequestResult<Any>>()
    val leaderboardResult: LiveData<RequestResult<Any>>
        get() = leaderboardResultMutable

    private val refreshTriggerMutable = MutableLiveData<Boolean?>()
    val refreshTrigger: LiveData<Boolean?>
        get() = refreshTriggerMutable

    fun fetchLeaderboard(entityId: String, classId: String, parentType: String, lessonId: String) {
        viewModelScope.launch {
            leaderboardResultMutable.value = RequestResult.Loading("")
            try {
                val data = repo.getClassLeaderBoard(entityId, classId, parentType, lessonId)
                // If the repo returns null, this cast throws inside the try, and the catch below
                // turns the result into Error.
                leaderboardResultMutable.value = RequestResult.Success(data as Any)
            } catch (exception: Exception) {
                leaderboardResultMutable.value = RequestResult.Error(exception)
            }
        }
    }

    fun fetchUserTime(entityId: String) {
        repo.observeUserTime(entityId, object : ResultCallback<UT> {
            override fun onSuccess(result: UT) {
                // postValue is used because the callback may run off the main thread. Values
                // posted before the main thread runs are merged, so several quick changes can
                // refresh the screen only once. The UT value itself is never read.
                refreshTriggerMutable.postValue(true)
            }
        })
    }
}
