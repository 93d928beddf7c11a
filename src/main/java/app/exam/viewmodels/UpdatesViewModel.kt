package app.exam.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.examPages.info.ExamUpdateAndInfoData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * An exam's info page with its latest updates, for the updates and info screen.
 */
class UpdatesViewModel(private val repo: ExamInfoAndUpdatesRepo) : ViewModel() {

    private val updates = MutableStateFlow<RequestResult<ExamUpdateAndInfoData>>(RequestResult.Loading())

    private var fetchedSlug: String? = null

    private var fetchJob: Job? = null

    val updatesState: StateFlow<RequestResult<ExamUpdateAndInfoData>>
        get() = updates

    /**
     * Loads the exam's info and updates. A repeat call for the same exam does nothing unless the
     * last attempt failed (that is the retry).
     */
    fun fetch(targetSlug: String) {
        if (targetSlug == fetchedSlug && updates.value !is RequestResult.Error) return
        fetchedSlug = targetSlug
        updates.value = RequestResult.Loading()
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            updates.value = try {
                val data = repo.getUpdatesAndInfo(targetSlug)
                if (data != null) RequestResult.Success(data)
                else RequestResult.Error(IllegalStateException("No info for $targetSlug"))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }
}
