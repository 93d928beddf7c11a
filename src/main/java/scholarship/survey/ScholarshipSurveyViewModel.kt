/*
 * Drives the survey screen by loading survey items and posting answers through the repository.
 * Each request is exposed as LiveData that moves from Loading to Success or Error. Selections are
 * kept in a private answer list, and every change republishes it wrapped in a new SurveyAnswers.
 * For a question, addAnswer must run before updateAnswerOption, or the update finds no entry to
 * change.
 */
package scholarship.survey

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswers
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswersItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ScholarshipSurveyViewModel(private val resources: Resources) : ViewModel() {

    /**
     * Holds one entry per addAnswer call, so adding the same question id twice gives two entries
     * that later updates change together.
     */
    private var answers = ArrayList<SurveyAnswersItem>()

    private var surveyDataLiveData = MutableLiveData<RequestResult<Any>>()

    val surveyData: MutableLiveData<RequestResult<Any>>
        get() = surveyDataLiveData

    private val repository = ScholarshipSurveyRepository(resources)

    private var answersLiveData = MutableLiveData<Any>()

    fun getAnswers(): MutableLiveData<Any> {
        return answersLiveData
    }

    private var postResultLiveData =  MutableLiveData<RequestResult<Any>>()

    val postResult:  MutableLiveData<RequestResult<Any>>
        get() = postResultLiveData

    fun addAnswer(qid: String) {
        answers.add(SurveyAnswersItem(qid, emptyList()))
        answersLiveData.value = SurveyAnswers(answers)
    }

    fun loadScholarshipSurveyData() {
        viewModelScope.launch {
            try {
                // Loading is set before the suspend call, so observers see it before the result
                // arrives.
                surveyDataLiveData.value = RequestResult.Loading("Loading")
                surveyDataLiveData.value = RequestResult.Success(repository.getScholarshipSurvey())
            } catch (e: Exception) {
                e.printStackTrace()
                surveyDataLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Sends the list passed in here, not the internally tracked answers.
     */
    fun submitSurveyResponse(answerItems: ArrayList<SurveyAnswersItem>?, scholarshipId: String) {
        viewModelScope.launch {
            try {
                postResultLiveData.value = RequestResult.Loading("Loading")
                repository.postScholarshipSurveyResponse(answerItems, scholarshipId)
                // The response body is discarded; Success only signals that the post completed
                // without an exception.
                postResultLiveData.value = RequestResult.Success(Unit)
            } catch (e: Exception) {
                e.printStackTrace()
                postResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Replaces the question's options with just this one, so choosing "a" and then "b" for "q1"
     * leaves ["b"]. An unknown qid changes nothing, but the answers are still republished.
     */
    fun updateAnswerOption(qid: String, oid: String) {
        for (answer in answers) {
            if (answer.ffid == qid) {
                answer.mo = listOf(oid)
            }
        }
        answersLiveData.value = SurveyAnswers(answers)
    }
}
