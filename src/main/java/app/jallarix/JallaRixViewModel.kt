package app.jallarix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.testseries.livepanel.AttemptedTestRepo
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class JallaRixViewModel(private val attemptedTestRepo: AttemptedTestRepo, val showAll: Boolean, val targetId: String) : ViewModel() {

    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Last test id passed to loadJallaRix, reused by reloadJallaRix.
     */
    private var testId: Long = 0
    // Goal id of the last load by goal, or null for the plain query; used when paging.
    private var pagingGoalId: String? = null

    private fun onJallaRixLoaded(list: List<Any>) {
        postSuccess(list)
    }

    private fun onFetchError(e: Exception) {
        postError(e)
    }

    private fun postError(e: Exception) {
        // Set with value, so these calls must run on the main thread, which holds for
        // viewModelScope's default dispatcher.
        resultLiveData.value = RequestResult.Error(e)
    }

    private fun postSuccess(success: List<Any>) {
        resultLiveData.value = RequestResult.Success(success)
    }

    private fun fetchJallaRix(testId: Long) {
        viewModelScope.launch {
            try {
                val list = attemptedTestRepo.getJallaRix(testId, showAll, targetId)
                onJallaRixLoaded(list)
            } catch (e: Exception) {
                onFetchError(e)
            }
        }
    }

    private fun fetchJallaRixByGoalId(testId: Long, goalId: String) {
        viewModelScope.launch {
            try {
                val list = attemptedTestRepo.getJallaRixByGoalId(testId, goalId)
                onJallaRixLoaded(list)
            } catch (e: Exception) {
                onFetchError(e)
            }
        }
    }

    // Number of section tests held in the current successful result.
    private fun countSectionTests(): Long {
        // Throws a cast exception unless the current value is Success, for example while Loading
        // or after an Error. Only TestSeriesSectionTest items count: a list of three tests plus
        // two headers gives 3, used as the offset for the next page.
        return (((resultLiveData.value as RequestResult.Success<Any>).data as List<*>?)?.count { it is TestSeriesSectionTest } ?: 0).toLong()
    }

    fun loadMoreJallaRix() {
        // Pages through the same query the list was first loaded with.
        if (resultLiveData.value !is RequestResult.Success<*>) return
        val offset = countSectionTests()
        val goalId = pagingGoalId
        if (goalId != null) fetchJallaRixByGoalId(offset, goalId) else fetchJallaRix(offset)
    }

    fun loadJallaRix(testId: Long, goalId: String, isFromTestSeriesSection: Boolean) {
        // Loading goes out first, and the later Success overwrites it; paging done meanwhile is
        // skipped.
        resultLiveData.value = RequestResult.Loading("")
        this.testId = testId
        pagingGoalId = if (isFromTestSeriesSection) goalId else null
        when (isFromTestSeriesSection) {
            true -> {
                fetchJallaRixByGoalId(testId, goalId)
            }
            false -> {
                fetchJallaRix(testId)
            }
        }
    }

    fun reloadJallaRix(isFromTestSeriesSection: Boolean, goalId: String) {
        loadJallaRix(testId, goalId, isFromTestSeriesSection)
    }
}
