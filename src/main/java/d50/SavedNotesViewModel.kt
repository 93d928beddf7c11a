package d50

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.StudentsRepository
import kotlinx.coroutines.launch

/**
 * The notes the student saved: loadNotes posts Loading, then the notes (a list of StudentNote) as
 * Success, or the failure as Error. When the student has saved no notes, emptyState is signalled
 * instead of a result.
 */
class SavedNotesViewModel : ViewModel() {

    private val repository = StudentsRepository()

    val result = MutableLiveData<RequestResult<Any>>()
    val emptyState = MutableLiveData<Boolean>()

    fun loadNotes() {
        result.value = RequestResult.Loading()
        viewModelScope.launch {
            try {
                // The repository hands its first argument to the request's skip and its second to limit.
                val notes = repository.getSavedModuleNotes(0, PAGE_SIZE).data?.studentNotes.orEmpty()
                if (notes.isEmpty()) {
                    emptyState.value = true
                } else {
                    result.value = RequestResult.Success(ArrayList<Any>(notes))
                }
            } catch (e: Exception) {
                result.value = RequestResult.Error(e)
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
