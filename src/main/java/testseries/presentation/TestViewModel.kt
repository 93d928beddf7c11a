/*
 * Exposes a goal's test tab list as LiveData. getList and fetchTestSeries each post Loading with
 * an empty list, then whatever the use case returns, each to its own LiveData. The cached and
 * archived lists are read straight from the use case.
 */
package testseries.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import r80.TestTabGetAllListUseCase

class TestViewModel(private val testTabGetAllListUseCase: TestTabGetAllListUseCase) : ViewModel() {

    private var listResult: MutableLiveData<RequestResult<List<Any>>?>? = MutableLiveData(null)
    val listLiveData: LiveData<RequestResult<List<Any>>?>? get() = listResult

    fun getList(goalId: String) {
        viewModelScope.launch {
            // Loading is posted first so observers can show progress before the suspend call
            // returns.
            listResult?.value = RequestResult.Loading(listOf<Any>())
            listResult?.value = testTabGetAllListUseCase.invoke(goalId)
        }
    }

    /**
     * Synchronous and not wrapped in RequestResult; the size is passed to the use case as it is.
     */
    fun getCachedList(totalSize: Int): List<Any> {
        return testTabGetAllListUseCase.getCachedList(totalSize)
    }

    fun getArchivedList(tagSize: Int): List<Any> {
        return testTabGetAllListUseCase.getArchivedList(tagSize)
    }

    private val testSeriesResult = MutableLiveData<RequestResult<List<Any>>>()

    /** The goal's test series tab as the test series screen loads it: Loading, then the result. */
    fun fetchTestSeries(goalId: String) {
        viewModelScope.launch {
            testSeriesResult.value = RequestResult.Loading(listOf<Any>())
            testSeriesResult.value = testTabGetAllListUseCase.invoke(goalId)
        }
    }

    fun getTestSeriesLiveData(): LiveData<RequestResult<List<Any>>> = testSeriesResult
}
