/*
 * Loads a quiz response from the repository, keeps it, and sorts it into active, ended or
 * attempted quiz streams for observers. loadLiveQuizzes must succeed before updateQuizState is
 * useful, since the latter reads only the cached response. If that response is null, every flag is
 * null and nothing is posted. For a live quiz that is not yet registered, updateQuizState also
 * starts a registration call whose outcome goes to registerState. Exceptions from either coroutine
 * are caught and published through LiveData.
 */
package live.quizzes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponseData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class LiveQuizViewModel(private val repo: LiveQuizzesRepo, handle: SavedStateHandle) : ViewModel() {

    /**
     * Overwritten on each load, including with null if the repository returns null.
     */
    private var response: QuizResult? = null

    val resultState: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    val registerState: MutableLiveData<Boolean> = MutableLiveData()

    val activeQuizData: MutableLiveData<QuizResponseData> = MutableLiveData()

    val endedQuizData: MutableLiveData<QuizResponseData> = MutableLiveData()

    val attemptedQuizData: MutableLiveData<QuizResponseData> = MutableLiveData()

    fun loadLiveQuizzes(testId: String, isLiveQuiz: Boolean) {
        viewModelScope.launch {
            try {
                resultState.value = RequestResult.Loading("")
                response = repo.getQuizResponse(testId, isLiveQuiz)
                // A null result leaves resultState at Loading, with no Success or Error posted.
                response?.let { resultState.value = RequestResult.Success(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                resultState.value = RequestResult.Error(e)
            }
        }
    }

    private fun registerQuiz(testId: String, isLiveQuiz: Boolean) {
        viewModelScope.launch {
            try {
                val typeOfTest = if (isLiveQuiz) "liveQuiz" else "liveTest"
                // True is posted only for a non-null return. A null return leaves registerState
                // unchanged, and an exception posts false.
                repo.logTestStatus(testId, typeOfTest)?.let {
                    registerState.value = true
                }
            } catch (e: Exception) {
                registerState.value = false
            }
        }
    }

    fun updateQuizState(testId: String, isLiveQuiz: Boolean) {
        // Flags are nullable, so comparing with == true or == false means an unknown (null) flag
        // satisfies neither check.
        val testData = response?.quizResponse?.data
        val isAvailable = testData?.isQuizAvailable
        val isRegistered = testData?.isQuizRegistered
        val isQuizStarted = testData?.isQuizStarted
        val isQuizEnded = testData?.isQuizEnded
        val isQuizAttempted = testData?.submission?.isAttempted
        val isLive = testData?.testDetails?.isLive
        val isResultOut = testData?.isResultOut

        if (isLive == true) {
            // For example, started, not ended and not attempted posts to activeQuizData.
            if (isQuizStarted == true) if (isQuizEnded == false && isQuizAttempted == false) {
                activeQuizData.value = testData
            }

            if (isQuizAttempted == true && isQuizEnded == true && isAvailable == true && isResultOut == true) {
                endedQuizData.value = testData
            }

            // This runs alongside the checks above, so one call can both post data and start
            // registration.
            if (isRegistered == false) {
                registerQuiz(testId, isLiveQuiz)
            }

            if (isQuizAttempted == true && isQuizStarted == true && isQuizEnded == false) {
                attemptedQuizData.value = testData
            }
        } else {
            if (isAvailable == true && isQuizAttempted == false) {
                activeQuizData.value = testData
            }

            if (isQuizAttempted == true && isAvailable == true && isResultOut == true) {
                endedQuizData.value = testData
            }
        }
    }
}
