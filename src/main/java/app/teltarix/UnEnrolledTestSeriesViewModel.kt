/*
 * Loads the unenrolled test series from TestSeriesRepo and reports progress through two LiveData
 * fields; retry simply repeats the load.
 */
package app.teltarix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import kotlinx.coroutines.launch

@Suppress("MethodOverloading")
class UnEnrolledTestSeriesViewModel : ViewModel() {

    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    val messageLiveData = MutableLiveData<String>()
    private val repository: TestSeriesRepo = TestSeriesRepo()

    fun retry() {
        loadUnEnrolledTestSeries()
    }

    fun loadUnEnrolledTestSeries() {
        viewModelScope.launch {
            try {
                // Loading is set first; an empty list only sets messageLiveData, so resultLiveData
                // keeps showing Loading.
                resultLiveData.value = RequestResult.Loading("")
                val data = repository.getUnEnrolledTestSeriesData()
                if(data.isNotEmpty()) {
                    resultLiveData.value = RequestResult.Success(data)
                } else {
                    messageLiveData.value = "Empty List"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
