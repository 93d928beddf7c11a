/*
 * Loads subject filters for a product and selected filter in viewModelScope, publishing to
 * resultLiveData first Loading, then Success with the repository result or Error with any caught
 * Exception.
 */
package doubt.subjectfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SubjectFilterRepo
import kotlinx.coroutines.launch

class SubjectFilterViewModel(private val repo: SubjectFilterRepo) : ViewModel() {
    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    fun getSubjectFilter(productId: String, selectedFilter: String) {
        viewModelScope.launch {
            try {
                // Setting value directly works here because viewModelScope runs on the main
                // dispatcher.
                resultLiveData.value = RequestResult.Loading("")
                val result = repo.getSubjectFilters(productId, selectedFilter)
                resultLiveData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
