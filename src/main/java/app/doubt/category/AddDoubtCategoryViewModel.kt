/*
 * Runs two network calls, loading a product's subject filters and patching a doubt's goal, and
 * reports each one through its own LiveData as Loading, then Success or Error. Both calls are
 * launched in viewModelScope, so they are cancelled when the ViewModel is cleared. A screen
 * observes the two LiveData fields to follow each call's progress.
 */
package app.doubt.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtsRepo
import com.dornerio.tbapp.repo.repositories.SubjectFilterRepo
import kotlinx.coroutines.launch

class AddDoubtCategoryViewModel() : ViewModel() {
    var doubtRepository = DoubtsRepo()
        private set
    var subjectRepository = SubjectFilterRepo()
        private set

    var patchDoubtResult = MutableLiveData<RequestResult<Any>>()
        private set
    var subjectsResult = MutableLiveData<RequestResult<Any>>()
        private set

    /**
     * Loading is set before the repository call so observers can show progress, and any Exception
     * the repository throws becomes an Error value instead of escaping the coroutine.
     */
    fun fetchSubjects(productId: String) {
        viewModelScope.launch {
            subjectsResult.value = RequestResult.Loading("loading...")
            try {
                val result = subjectRepository.getSubjectFilters(productId)
                subjectsResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                subjectsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The bundle may be null and is passed on to the repository as it is.
     */
    fun patchDoubt(doubtId: String, subjectId: String, detailsTitle: String, bundle: DoubtGoalBundle?) {
        viewModelScope.launch {
            patchDoubtResult.value = RequestResult.Loading("Loading")
            try {
                val result = doubtRepository.patchDoubtGoal(doubtId, subjectId, detailsTitle, bundle)
                patchDoubtResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                patchDoubtResult.value = RequestResult.Error(e)
            }
        }
    }
}
