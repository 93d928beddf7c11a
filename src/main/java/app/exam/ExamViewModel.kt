/*
 * Exposes exam data to the UI as LiveData. Each public method launches a coroutine in
 * viewModelScope, calls ExamRepo and writes the outcome into its own LiveData field. The
 * exam-response and target calls publish Loading, then Success or Error. Exam details are
 * published bare and only when the call succeeds. Launched work is cancelled when the ViewModel is
 * cleared.
 */
package app.exam

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import exam.screen.repo.ExamRepo
import kotlinx.coroutines.launch

class ExamViewModel(val repository: ExamRepo) : ViewModel() {

    val examDetails = MutableLiveData<ExamDetailsResponse>()
    val examResponse = MutableLiveData<RequestResult<Any>>()
    val postTargetResponse = MutableLiveData<RequestResult<Any>>()
    val deleteTargetResponse = MutableLiveData<RequestResult<Any>>()

    fun fetchExamDetails(examId: String) {
        // viewModelScope dispatches on the main thread, which assigning LiveData.value requires.
        viewModelScope.launch {
            try {
                examDetails.value = repository.getExamDetailsResponse(examId)
            } catch (exception: Exception) {
                // failures leave the current details unchanged
            }
        }
    }

    fun fetchExamResponse(examId: String) {
        viewModelScope.launch {
            try {
                // Loading is set before the call, so observers see a pending state even if the
                // call then throws.
                examResponse.value = RequestResult.Loading(Unit)
                // A null repository result makes ?.let yield null, so observers receive null
                // instead of Success and must handle that case.
                examResponse.value = repository.getExamResponse(examId)?.let {
                    RequestResult.Success(
                        it
                    )
                }
            } catch (e: Exception) {
                examResponse.value = RequestResult.Error(e)
            }
        }
    }

    fun postTargetAdd(targetId:String) {
        viewModelScope.launch {
            try {
                postTargetResponse.value = RequestResult.Loading(Unit)
                postTargetResponse.value = repository.postTarget(targetId)?.let {
                    RequestResult.Success(
                        it
                    )
                }
            } catch (e: Exception) {
                postTargetResponse.value = RequestResult.Error(e)
            }
        }
    }

    fun deleteTarget(targetId:String) {
        viewModelScope.launch {
            try {
                deleteTargetResponse.value = RequestResult.Loading(Unit)
                deleteTargetResponse.value = repository.deleteTarget(targetId)?.let {
                    RequestResult.Success(
                        it
                    )
                }
            } catch (e: Exception) {
                deleteTargetResponse.value = RequestResult.Error(e)
            }
        }
    }
}
