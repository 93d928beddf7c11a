/*
 * Runs the delete-target request for the removal dialog and publishes its state as LiveData. A
 * call to deleteTarget first sets Loading, then either Success with the repository response or
 * Error with the caught exception.
 */
package app.removetarget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import kotlinx.coroutines.launch

class RemoveDialogViewModel(
    private val repo: DeleteTargetRepo,
    handle: SavedStateHandle
) : ViewModel() {
    var resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
        private set

    /**
     * The single id is wrapped in a list because the repository deletes a list of targets. Setting
     * .value directly works because viewModelScope runs on the main dispatcher. Repeated calls
     * launch separate coroutines.
     */
    fun deleteTarget(id: String) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("loading...")
                val response = repo.deleteTargets(arrayListOf(id))
               resultLiveData.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
