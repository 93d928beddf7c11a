/*
 * Loads a PelleRoResponse for an exam id from the repository in viewModelScope and reports
 * progress through the result LiveData. Each call sets Loading first, then either Success with the
 * response or Error with the caught exception, so observers see these states in that order.
 */
package app.pellero

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.exam.PelleRoResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PelleRoRepo as PelleRoRepository
import kotlinx.coroutines.launch

class PelleRoViewModel(private val repository: PelleRoRepository, savedStateHandle: SavedStateHandle) : ViewModel() {
    val result = MutableLiveData<RequestResult<Any>>()

    fun getPelleRoResponse(examId: String) {
        viewModelScope.launch {
            try {
                // Loading is set before the suspending repository call, so observers see it while
                // the request runs. The direct value assignment relies on viewModelScope running
                // on the main thread.
                result.value = RequestResult.Loading("")
                val testSeriesResponse: PelleRoResponse = repository.getPelleRoResponse(examId)
                result.value = RequestResult.Success(testSeriesResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                result.value = RequestResult.Error(e)
            }
        }
    }
}
