/*
 * Loads the saved-screen content from VaultRepo and publishes its top and bottom sections as two
 * LiveData lists for the fragment to observe.
 */
package vault

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import com.dornerio.tbapp.repo.repositories.TormeLixRepository
import kotlinx.coroutines.launch
import repository.savedvideos.VaultRepo

class VaultViewModel(
    videoDownloadRepo: VideoDownloadRepo,
    newsCardsRepository: NewsRepository,
    private val resources: Resources
) : ViewModel() {
    var repository: VaultRepo
    init {
        TormeLixRepository()
    }
    init {
        repository = VaultRepo(resources)
    }

    val topData = MutableLiveData<List<Any>?>()
    val bottomData = MutableLiveData<List<Any>?>()

    /**
     * Runs on viewModelScope, so the load is cancelled when the view model is cleared. The
     * response is read as a map with the keys top and bottom; a missing key yields null, which
     * clears that list. Any exception, including a failed cast, is only logged and leaves both
     * LiveData values unchanged.
     */
    fun loadVaultPageData(isNetworkAvailable: Boolean) {
        viewModelScope.launch {
            try {
                val response = repository.getVaultPageData(isNetworkAvailable) as HashMap<String, Any?>
                topData.value = response["top"] as List<Any>?
                bottomData.value = response["bottom"] as List<Any>?
            } catch (e: Exception) {
                Log.e("TAG", "getVaultPageData: ${e.message}")
            }
        }

    }

}
