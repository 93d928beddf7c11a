/*
 * Fetches one page of quizzes for an exam category from ExamRepo and publishes it on quizzesState
 * as Loading, Success or Error. Construction starts the first fetch at offset 0 straight away, so
 * observers attaching later receive the latest state from LiveData. loadedCount adds up the items
 * across successful responses and, once above zero, stops fetchQuizzes from posting Loading.
 */
package belsanix

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.exam.categories.CategoriesQuizzesResponse
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.ExamRepo
import kotlinx.coroutines.launch

class CategoriesQuizzesViewModel(
    context: Context,
    val repo: ExamRepo,
    val examId: String,
    val categoryId: String
) : ViewModel() {
    val quizzesState = MutableLiveData<RequestResult<Any>>()
    val updateState = MutableLiveData<RequestResult<Any>>()

    /**
     * Nothing here changes offset, so retry always reloads from 0.
     */
    private var offset: Long = 0
    private val pageSize: Long = 10

    var loadedCount: Long = 0
        private set
    var resultCount: Int = -1

    init {
        loadInitial(offset)
    }

    private fun loadInitial(initialOffset: Long) {
        quizzesState.value = RequestResult.Loading("")
        fetchQuizzes(initialOffset, pageSize)
    }

    private fun onResponseLoaded(response: CategoriesQuizzesResponse) {
        // Never reset, so after one non-empty response every later fetch skips the Loading state.
        loadedCount += response.categoriesQuizzesData.itemList.size
        quizzesState.value = RequestResult.Success(
            response.categoriesQuizzesData
                .itemList
        )
    }

    fun retry() {
        loadInitial(offset)
    }

    fun fetchQuizzes(offset: Long, limit: Long) {
            // viewModelScope runs on the main dispatcher, so the LiveData value setters here run
            // on the main thread. The job is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                // Any exception from the repository call or from onResponseLoaded is posted as an
                // Error result.
                kotlin.runCatching {
                    if (loadedCount == 0L) {
                        quizzesState.value = RequestResult.Loading("")
                    }
                    val response = repo.getCategoriesQuizzesResponse(
                        examId,categoryId, "quizzes", offset, limit
                    )
                    onResponseLoaded(response)
                }
                    .onFailure {
                        quizzesState.value = RequestResult.Error(it)
                    }
            }

    }
}
