/*
 * Loads suggested courses into resultLiveData, which first emits Loading and then either Success
 * with the list or Error with the thrown exception.
 */
package app.videoselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoSelectRepo
import kotlinx.coroutines.launch

class VideoSelectViewModel : ViewModel() {

    val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private val repository = VideoSelectRepo()

    fun loadTbSelectData() {
        // Loading is emitted synchronously, before the coroutine starts, so observers see it
        // first.
        resultLiveData.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            try {
                // Any Exception from the repository becomes an Error value instead of escaping
                // viewModelScope.
                setResults(repository.getSuggestedCourses())
            }catch (e:Exception){
                resultLiveData.value = RequestResult.Error<Any>(e)
            }
        }
    }

    private fun setResults(data: List<Any>) {
       resultLiveData.value = RequestResult.Success(data)
    }
}
