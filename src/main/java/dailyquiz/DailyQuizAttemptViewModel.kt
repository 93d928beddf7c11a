/*
 * Sends quiz attempt updates through the modules repository inside viewModelScope, so the calls
 * are cancelled when the ViewModel is cleared. postLessonEntityModuleProgress publishes its
 * outcome to resultLiveData, as Success with the response or as Error with the exception.
 * postTestLanguage publishes nothing.
 */
package dailyquiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.IxbeVexModulesRepository
import kotlinx.coroutines.launch

class DailyQuizAttemptViewModel : ViewModel() {

    val repository = IxbeVexModulesRepository()

    /**
     * Only postLessonEntityModuleProgress writes here. Observers see the latest Success or Error.
     */
    val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    fun postLessonEntityModuleProgress(
        lessonId: String,
        parentId: String,
        status: String,
        testId: String,
        parentType: String
    ) {
        viewModelScope.launch {
            try {
                val response = repository.notifyLessonEntityCompletion(
                    lessonId,
                    status,
                    testId,
                    parentId,
                    parentType
                )

                val moduleUpdate = response

                // Setting value directly works because viewModelScope runs on the main dispatcher.
                resultLiveData.value = RequestResult.Success(moduleUpdate)
            } catch (e: Exception) {
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Unlike the progress call, neither the response nor any exception from this call reaches
     * resultLiveData.
     */
    fun postTestLanguage(selectedLang: String, testId: String) {
        viewModelScope.launch {
            try {
                val response =
                    repository.postTestLang(testId, selectedLang)

                val moduleUpdate = response
            } catch (e: Exception) {
            }
        }
    }

}
