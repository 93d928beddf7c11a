/*
 * Backs a question page shown in a WebView. The page's JavaScript calls the @JavascriptInterface
 * methods. Answers and marked options are written into cytaNoQuestion through CytaNoQuestionUtil,
 * and the updated question is re-emitted through questionData. Like and dislike taps are posted
 * through CytaNoQuestionRepo, and the accepted state is published in stateData. The owner must
 * assign cytaNoQuestion before the page reports answers. Image taps come out as an index in
 * imageIndexData.
 */
package cytano.questions

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.helpers.LiveEvent
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import kotlinx.coroutines.launch

class CytaNoQuestionViewModel(
        position: Int
) : ViewModel(), AnalyticsHelper {

    /**
     * Assigned from outside. getPageNumber and saveResponse check isInitialized, but
     * getQuestionState, onAnswered and setUserMarkedOptions read it directly and throw if it is
     * unset.
     */
    lateinit var cytaNoQuestion: CytaNoQuestion
    private val questionUtil = CytaNoQuestionUtil()

    /**
     * Holds the last state ("1", "0" or "-1") whose request returned without error. It is left
     * unchanged on failure.
     */
    val stateData: MutableLiveData<String> = MutableLiveData()
    val repo = CytaNoQuestionRepo()
    val imageIndexData = MutableLiveData<Int>()
    val questionData = LiveEvent<CytaNoQuestion>()

    /**
     * Sent with feedback until setLanguage gets a non-null value.
     */
    private var language = "English"

    /**
     * Does nothing when no question is set. onAnswered passes only an answer and
     * setUserMarkedOptions only the options.
     */
    private fun saveResponse(answer: String?, markedOptions: String?) {
        if (this::cytaNoQuestion.isInitialized) {
            questionUtil.setQuestionResponse(cytaNoQuestion, answer, markedOptions)
        }
    }

    fun setLanguage(lang: String?) {
        if (lang != null)
            language = lang
    }

    /**
     * Runs in viewModelScope, so the request stops when the ViewModel is cleared. Errors are only
     * printed.
     */
    fun submitLikeDislikeFeedback(questionId: String, state: String) {
        viewModelScope.launch {
            try {
                repo.postLikeDislikeFeedback(questionId, state, language)
                stateData.value = state
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    override fun askAFriend(position: Int) {
    }

    @JavascriptInterface
    fun getId(position: Int): String {
        return ""
    }

    @JavascriptInterface
    fun getPageNumber(position: Int): Int {
        // -1 tells the page that no question is loaded.
        return if (this::cytaNoQuestion.isInitialized)
            cytaNoQuestion.pageNumber
        else
            -1
    }

    @JavascriptInterface
    fun getQuestionState(position: Int): CytaNoQuestionState {
        // Always asks for "en", whatever the language field holds.
        return questionUtil.getQuestionState(cytaNoQuestion, "en")
    }

    @JavascriptInterface
    fun onAnswered(position: Int, id: String?) {
        if (id != null) {
            saveResponse(id, null)
            // Uses postValue because JavaScript interface calls arrive off the main thread.
            questionData.postValue(cytaNoQuestion)
        }
    }

    @JavascriptInterface
    fun onAnsweredCorrect(position: Int, id: String?) {
        // Correct and wrong answers are stored the same way here.
        onAnswered(position, id)
    }

    @JavascriptInterface
    fun onAnsweredWrong(position: Int, id: String?) {
        onAnswered(position, id)
    }

    @JavascriptInterface
    override fun onDislikeSolution(firebaseId: String?) {
        if (firebaseId != null) {
            // Dislike sends "-1", like sends "1" and inactive sends "0". A null id sends nothing.
            submitLikeDislikeFeedback(firebaseId, "-1")
        }
    }

    @JavascriptInterface
    override fun onImageClicked(questionId: Int) {
        // viewModelScope runs on the main dispatcher, so setting the value directly is allowed
        // here.
        viewModelScope.launch {
            imageIndexData.value = questionId
        }
    }

    @JavascriptInterface
    override fun onInactiveLikeDislikeSolution(firebaseId: String?) {
        if (firebaseId != null) {
            submitLikeDislikeFeedback(firebaseId, "0")
        }
    }

    @JavascriptInterface
    override fun onLikeSolution(firebaseId: String?) {
        if (firebaseId != null) {
            submitLikeDislikeFeedback(firebaseId, "1")
        }
    }

    @JavascriptInterface
    override fun reportQuestion(position: Int) {
    }

    @JavascriptInterface
    override fun setBookmark(position: Int, isBookmarked: Boolean) {
    }

    @JavascriptInterface
    fun setUserMarkedOptions(markedOptionsJson: String?) {
        // Null or empty JSON is ignored, so any stored options stay.
        if (markedOptionsJson != null && markedOptionsJson.isNotEmpty()) {
            saveResponse(null, markedOptionsJson)
            questionData.postValue(cytaNoQuestion)
        }
    }

    @JavascriptInterface
    override fun stopParentScroll() {
    }
}
