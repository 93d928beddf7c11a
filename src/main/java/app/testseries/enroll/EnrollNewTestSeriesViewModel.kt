/*
 * Loads exam categories on viewModelScope each time loadExamCategories is called. It publishes
 * Loading, then either Success with the repository response or Error with the caught exception, to
 * examCategoriesResult for observers.
 */
package app.testseries.enroll

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import kotlinx.coroutines.launch

class EnrollNewTestSeriesViewModel : ViewModel() {

    private val repository: TestSeriesRepo = TestSeriesRepo()
    val examCategoriesResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    fun loadExamCategories() {
        // Each call starts a new coroutine, so repeated calls can run at once and the last to
        // finish sets the value.
        viewModelScope.launch {
            try {
                // Assigning value directly works because viewModelScope runs on the main
                // dispatcher.
                examCategoriesResult.value = RequestResult.Loading("")
                val response = repository.getExamCategories()
                examCategoriesResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                examCategoriesResult.value = RequestResult.Error(e)
            }
        }
    }

}
