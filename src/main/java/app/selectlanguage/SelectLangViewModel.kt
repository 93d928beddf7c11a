/*
 * Exposes the language list to the UI as LiveData of request results, filled by fetchLanguages
 * from SelectLangRepo.
 */
package app.selectlanguage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SignUpRepository
import kotlinx.coroutines.launch

class SelectLangViewModel : ViewModel() {

    val languageResult = MutableLiveData<RequestResult<Any>>()
    val fbAppIdResult = MutableLiveData<RequestResult<Any>>()

    private val languageRepo = SelectLangRepo()
    private val fbAppIdRepo = SignUpRepository()


    /**
     * Posts Loading, then Success with the filtered list or Error with the thrown exception.
     * viewModelScope runs on the main thread, so setting value directly is allowed while the repo
     * works on its IO dispatcher. The launch is cancelled when the ViewModel is cleared.
     */
    fun fetchLanguages() {
        viewModelScope.launch {
            try {
                languageResult.value = RequestResult.Loading("Loading")
                val listOfLanguages = languageRepo.getLanguages2()
                languageResult.value = RequestResult.Success(listOfLanguages)
            } catch (exception: Exception) {
                exception.printStackTrace()
                languageResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun saveFbAppId(fbAppId: String) {
        viewModelScope.launch {
            try {
                fbAppIdRepo.deleteUser(fbAppId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
