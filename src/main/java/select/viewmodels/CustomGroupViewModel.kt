/*
 * Loads a custom group by id. loadCustomGroup stores the id so that reload can repeat the request.
 * fetchCustomGroup posts Loading, asks CustomGroupRepo for the content, and then publishes the
 * repository's groupTitle on groupIdResult before the Success result.
 */
package select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CustomGroupRepo
import kotlinx.coroutines.launch

class CustomGroupViewModel : ViewModel() {

    private var customGroupId: String = ""
    private val repo = CustomGroupRepo()
    val groupIdResult = MutableLiveData<String>()
    val groupResult = MutableLiveData<RequestResult<Any>>()

    private fun fetchCustomGroup(customGroupId: String) {
        viewModelScope.launch {
            try {
                groupResult.value = RequestResult.Loading("")
                val groupItems = repo.getCustomGroupContent(customGroupId)
               // The title is read only after getCustomGroupContent returns. It is set before
               // Success, so observers receive the title first.
               groupIdResult.setValue(getCustomGroupTitle())
                groupResult.value = RequestResult.Success(groupItems)

            } catch (exception: Exception) {
                groupResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun getCustomGroupTitle(): String {
        return repo.groupTitle
    }

    fun loadCustomGroup(customGroupGroupId: String) {
        this.customGroupId = customGroupGroupId
        fetchCustomGroup(customGroupGroupId)
    }

    /**
     * If loadCustomGroup has not been called yet, this fetches with the empty initial id.
     */
    fun reload() {
        fetchCustomGroup(customGroupId)
    }

}
