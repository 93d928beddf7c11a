/*
 * Loads the details of one scholarship test on the ViewModel's coroutine scope and publishes each
 * stage to observers through one LiveData: first Loading, then Success or Error. The name of the
 * previous screen is turned into a source tag before the repository is called.
 */
package app.scholarship.detail

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ScholarshipTestDetailViewModel(private val resources: Resources) : ViewModel() {

    val detailResult = MutableLiveData<RequestResult<Any>>()
    private val repository = ScholarshipTestDetailRepo(resources)

    fun getScholarshipTestDetail(scholarshipId: String,examId: String?,testId: String?,prevScreen: String){
        viewModelScope.launch {
            try {
                // Set before the repository call, so observers show the loading state first.
                detailResult.value = RequestResult.Loading("Loading")
                // The repository expects a short source tag derived from the previous screen
                val type = when {
                    // This is a case-insensitive prefix match, so "superCoaching" also maps to
                    // goalSubs. The next two checks need exact, case-sensitive names, and any
                    // other screen falls to the default.
                    prevScreen.startsWith("Super", true) -> "goalSubs"
                    prevScreen == "Testbook Select" -> "select"
                    prevScreen == "Testbook Skill Academy" -> "skill"
                    else -> ""
                }

                val result = repository.getScholarshipTestDetail(scholarshipId,examId,testId,type)
                detailResult.value = RequestResult.Success(result)
            }catch (e: Exception){
                e.printStackTrace()
                detailResult.value = RequestResult.Error(e)
            }
        }
    }
}
