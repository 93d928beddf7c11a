/*
 * Holds the state of one practice session for the screens that share it: the loaded responses,
 * LiveData streams and LiveEvent signals those screens observe, filter data and a cache of
 * language maps. Loading runs in two stages: loadPracticeQuestions subscribes to an RxJava stream
 * on the io scheduler, and on the main thread hands each result to a coroutine that asks the
 * repository for a second response, which handleResponses stores in practiceResponses and
 * publishes. Most other calls launch a coroutine in viewModelScope, catch exceptions and write one
 * LiveData. Rx subscriptions are collected in a CompositeDisposable that onCleared clears.
 * applyLanguage and updatePracticeAttempted read practiceResponses, so their effect depends on a
 * load having finished.
 */
package app.course.viewmodel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.course.helpers.LiveEvent
import app.course.language.LanguageMapHelper

import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepository
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository

import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

class CytaNoSharedViewModel(
    context: Context,
    cytaNoRepo: CytaNoRepository
) : ViewModel() {

    val repository = cytaNoRepo
    /**
     * Built here rather than passed in, and used only by getFeedback.
     */
    private val feedbackRepo: CommonFeedbackRepository = CommonFeedbackRepository()
    /**
     * Every subscription made by loadPracticeQuestions and getFeedback is added here so onCleared
     * can dispose of whatever is still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * postError and postFeedbacks both write errorLiveData, which is typed Any, so its observers
     * get either a Throwable or a Feedbacks and must check which one arrived.
     */
    private fun postError(throwable: Throwable) {
        errorLiveData.value = throwable
    }

    private fun postFeedbacks(feedbacks: Feedbacks) {
        errorLiveData.value = feedbacks
    }

    /**
     * Written only by handleResponses; it stays null until the first load completes, and the
     * private setter keeps other writes inside this class.
     */
    var practiceResponses: CytaNoResponses? = null
        private set

    val questionSignal = LiveEvent<CytaNoQuestion>()

    val secondaryQuestionSignal = LiveEvent<CytaNoQuestion>()

    val refreshSignal = LiveEvent<Unit>()

    val progressSignal = LiveEvent<Unit>()

    private val startSignal = LiveEvent<Unit>()

    val statsLiveData = MutableLiveData<CytaNoQuestionsStats>()

    val currentQuestionLiveData = MutableLiveData<CytaNoQuestion>()

    val continueQuestionSignal = LiveEvent<CytaNoQuestion>()

    val reattemptQuestionSignal = LiveEvent<CytaNoQuestion>()

    val bookmarkQuestionSignal = LiveEvent<CytaNoQuestion>()

    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    val loadingLiveData = MutableLiveData<Boolean>()

    private val startingQuestionLiveData = MutableLiveData<CytaNoQuestion>()

    val continueQuestionLiveData = MutableLiveData<CytaNoQuestion>()

    val languageLiveData = MutableLiveData<String>()

    val showLanguageLiveData = MutableLiveData<String>()

    val summaryLiveData = MutableLiveData<Any>()

    val quizLanguageSavedLiveData = MutableLiveData<Boolean>()

    /**
     * Callers fill this map with one FilterData per question state; updateFilters passes it to the
     * repository as it stands.
     */
    val filterDataMap = HashMap<CytaNoQuestionState, FilterData>()

    val openSignal = LiveEvent<Unit>()

    val reattemptResultLiveData = MutableLiveData<RequestResult<Any>>()

    private fun postStartingQuestion(question: CytaNoQuestion) {
        startingQuestionLiveData.value = question
    }

    private fun postContinueQuestion(question: CytaNoQuestion) {
        continueQuestionLiveData.value = question
    }

    val bookmarkSignal = LiveEvent<Unit>()

    /**
     * getLanguageMapCache hands out this map itself, so every caller reads and changes the same
     * entries.
     */
    private val languageMapCache = HashMap<Int, LanguageMapHelper>()

    fun getLanguageMapCache(): HashMap<Int, LanguageMapHelper> {
         return languageMapCache
    }



    /**
     * Observers see Loading first, then Success or Error. If the repository returns anything other
     * than a Summary, the cast throws and the catch turns it into an Error.
     */
    fun fetchGalveVanSummary(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                studySummaryLiveData.value = RequestResult.Loading("Loading")
                val summary = repository.getSummary(cytaNoNewBundle) as GalveVanPracticeSummary.Data.Summary
                studySummaryLiveData.value = RequestResult.Success(summary)
            } catch (e: Exception) {
                studySummaryLiveData.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }


    /**
     * Second stage of a load: the responses from the Rx stream go to getNorraRioResponse, and its
     * result, not the first one, becomes the session's responses; any exception ends up as an
     * Error in resultLiveData.
     */
    private fun fetchBookmarkedQuestions(practiceResponses: CytaNoResponses, quizPreferredLang: String) {
        viewModelScope.launch {
            try {
                val response = repository.getNorraRioResponse(practiceResponses)
                handleResponses(response, quizPreferredLang)
            } catch (e: Exception) {
                e.printStackTrace()
                handleError(e)
            }
        }
    }

    /**
     * Shared by both load stages, so a failure in either one reaches the same resultLiveData
     * observers.
     */
    private fun handleError(err: Throwable) {
        err.printStackTrace()
        resultLiveData.value = RequestResult.Error(err)
    }


    /**
     * practiceResponses is assigned before Success is posted, so an observer reacting to Success
     * can already read it through getCytaNoResponses.
     */
    private fun handleResponses(result: CytaNoResponses, quizPreferredLang: String) {
        practiceResponses = result
        for (question in result.questionsResponse.cytaNoQuestions) {
            // showQuestionInEnglish holds a language code, here the quiz language passed down from
            // loadPracticeQuestions; applyLanguage later replaces it per question.
            question.showQuestionInEnglish.value = quizPreferredLang
        }

        resultLiveData.value = RequestResult.Success(result)

        // The starting and continue questions are posted only when the response carries them,
        // otherwise their LiveData keep their earlier values.
        result.startingQuestion?.let { postStartingQuestion(it) }
        result.continueQuestion?.let { postContinueQuestion(it) }

    }

    fun syncPracticeBundle(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                // Failures are logged and reported as false, so observers still get a signal.
                syncCompleteLiveData.value = repository.makeSyncCall(cytaNoNewBundle)
            } catch (e: Exception) {
                e.printStackTrace()
                syncCompleteLiveData.value = false
            }
        }
    }
    /**
     * Declared below the methods that write it; those only run after construction, when every
     * property initializer has already run.
     */
    val syncCompleteLiveData = MutableLiveData<Boolean>()

    /**
     * The flag is only ever set to true here, never cleared, so a later call whose check fails
     * leaves an earlier true in place; with no responses loaded the safe call skips the write.
     */
    fun updatePracticeAttempted(util: CytaNoQuestionUtil) {
        val questionsStats = practiceResponses?.questionsStats
        val practiceAttemptedInLesson = util.isPracticeAttemptedWithoutSkipped(practiceResponses, questionsStats)
        if (practiceAttemptedInLesson){
            practiceResponses?.practiceAttemptedInLesson = practiceAttemptedInLesson
        }
    }


    /**
     * Results go to reattemptResultLiveData, apart from the main load result; a response of
     * another type fails the cast and is posted as an Error.
     */
    fun clearData(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                val reattemptResponse = repository.clearPracticeData(cytaNoNewBundle) as PracticeReattemptResponse
                reattemptResultLiveData.value = RequestResult.Success(reattemptResponse)
            } catch (exception: Exception) {
                reattemptResultLiveData.value = RequestResult.Error(exception)
                exception.printStackTrace()
            }

        }


    }
    /**
     * The request is remembered before anything else so reloadPractice can repeat it, and Loading
     * is posted at once so the screen can show progress while both stages run.
     */
    fun loadPracticeQuestions(cytaNoBundle: CytaNoBundle, lessonId: String, language: String) {
        lastPracticeRequest = Triple(cytaNoBundle, lessonId, language)
        resultLiveData.value = RequestResult.Loading(Unit)

        // Because of the safe calls, a null observable from the repository means nothing is
        // subscribed and no result follows the Loading value.
        repository.getCytaNoResponses(cytaNoBundle, lessonId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ result ->
                if (result != null) {
                    fetchBookmarkedQuestions(result, language)
                }
            }, { error ->
                handleError(error)
            })?.let { disposables.add(it) }
    }

    /**
     * Runs independently of the practice load; the result and any error both land in
     * errorLiveData.
     */
    fun getFeedback(feedbackRequestParams: FeedbackRequestParams) {
        feedbackRepo.getFeedbacks(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ result ->
                postFeedbacks(result)
            }, { error ->
                postError(error)
            })?.let { disposables.add(it) }
    }


    /**
     * Clearing the disposables stops pending Rx results from being posted to observers after the
     * ViewModel is gone; coroutines end with viewModelScope.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    val errorLiveData = MutableLiveData<Any>()

    /**
     * resultLiveData.value is passed as it stands, which can be null before any load or a Loading,
     * Error or Success wrapper; what is filtered is left to the repository.
     */
    fun updateFilters() {
        summaryLiveData.value = repository.applyFilter(filterDataMap, resultLiveData.value)
    }

    /**
     * On failure the error is only printed and langListLiveData keeps its previous value.
     */
    fun loadLang() {
        viewModelScope.launch {
            try {
                langListLiveData.value = repository.practiceLanguages
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchStudentPreferredLanguage() {
        viewModelScope.launch {
            try {
                repository.getStudentPreferrefLanguage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    val langListLiveData = MutableLiveData<List<Lang>>()
    val studySummaryLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * Builds a bundle from the class and module ids and reports the module as "incomplete";
     * success or failure is only logged.
     */
    fun postCytaNoProgress(classId: String, moduleId: String) {
        viewModelScope.launch {
            try {
                val practiceBundle = CytaNoBundle(classId, moduleId)
                repository.postModuleCompletion(practiceBundle, "incomplete")
                Log.d("Network Call","Success")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Errors are only printed; no LiveData reports whether the language was saved.
     */
    fun postQuizPreferredLanguage(testLang: String) {
        viewModelScope.launch {
            try {
                repository.postQuizPreferredLanguage(testLang)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Questions without content in the requested language are shown in English.
    fun applyLanguage(language: String, position: Int= -1) {
        // Stays "en" when no responses are loaded, so languageLiveData then gets English.
        var selectedLanguage = "en"
        val responses = practiceResponses
        if (responses != null) {
            val questions = responses.questionsResponse.cytaNoQuestions
            // A position of -1 means every question; any other value must be a valid index into
            // the question list.
            if (position != -1) {
                val question = questions[position]
                // A missing language key gives null, which isNullOrBlank treats the same as blank
                // content.
                val mp = LanguageMapCodeUtil.getMapForLangCode(question)[language]
                var questionLanguage = language
                if (mp?.value.isNullOrBlank()) {
                    questionLanguage = "en" // fallback
                }
                question.showQuestionInEnglish.value = questionLanguage
                selectedLanguage = questionLanguage
            } else {
                // Each question without non-blank content in the requested language falls back to
                // English, and selectedLanguage only changes when some question has non-blank
                // content in the requested language.
                for (question in questions) {
                    // Example: with language "hi" and three questions where only the second has
                    // Hindi text, the questions get "en", "hi", "en" and languageLiveData gets
                    // "hi"; if none has it, languageLiveData gets "en".
                    val mp = LanguageMapCodeUtil.getMapForLangCode(question)[language]
                    if (!mp?.value.isNullOrBlank()) {
                        selectedLanguage = language
                    }
                    question.showQuestionInEnglish.value = if (mp?.value.isNullOrBlank()) "en" else language
                }
            }
        }
        languageLiveData.value = selectedLanguage
    }


    // The practice screen (app.syritia.CytaNoFragment) reads the members above by these names.

    fun getCytaNoResponses(): CytaNoResponses? = practiceResponses

    /**
     * The same resultLiveData that handleResponses and handleError write.
     */
    fun getPracticeResponsesLiveData(): MutableLiveData<RequestResult<Any>> = resultLiveData

    fun getFilteredResponsesLiveData(): MutableLiveData<Any> = summaryLiveData

    fun getQuestionViewedLiveData(): MutableLiveData<CytaNoQuestion> = currentQuestionLiveData

    fun getJumpToQuestionLiveData(): LiveEvent<CytaNoQuestion> = questionSignal

    fun getMoveToNextQuestionLiveData(): LiveEvent<CytaNoQuestion> = continueQuestionSignal

    fun getPracticeSubmittedLiveData(): LiveEvent<Unit> = progressSignal

    /**
     * Returns the same signal as getPracticeSubmittedLiveData, so both observers fire on every
     * emission.
     */
    fun getShowSummaryEvent(): LiveEvent<Unit> = progressSignal

    /** A bookmark change asks for the practice again. */
    fun getReloadRequestLiveData(): LiveEvent<Unit> = bookmarkSignal

    fun getGalveVanSummaryLiveData(): MutableLiveData<RequestResult<Any>> = studySummaryLiveData

    /** Leaving a study-tab practice syncs it first; the screen closes once the sync answers. */
    fun getFinishActivityLiveData(): MutableLiveData<Boolean> = syncCompleteLiveData

    fun getFeedbackLiveData(): MutableLiveData<Any> = errorLiveData

    fun getQuestionsStatsLiveData(): MutableLiveData<CytaNoQuestionsStats> = statsLiveData

    /**
     * The same map returned by getLanguageMapCache, shared with every other caller.
     */
    fun getQuestionFragments(): HashMap<Int, LanguageMapHelper> = getLanguageMapCache()

    fun fetchGalveVanPracticeSummary(cytaNoNewBundle: CytaNoNewBundle) = fetchGalveVanSummary(cytaNoNewBundle)

    fun onPracticeCompleted(util: CytaNoQuestionUtil) = updatePracticeAttempted(util)

    fun onPracticeExit(cytaNoNewBundle: CytaNoNewBundle) = syncPracticeBundle(cytaNoNewBundle)

    /**
     * Holds the bundle, lesson id and language from the latest loadPracticeQuestions call; null
     * until the first call.
     */
    private var lastPracticeRequest: Triple<CytaNoBundle, String, String>? = null

    /** Loads the practice questions (see loadPracticeQuestions); no lesson id: outside a lesson. */
    fun fetchPracticeResponses(cytaNoBundle: CytaNoBundle, lessonId: String?, language: String) =
        loadPracticeQuestions(cytaNoBundle, lessonId ?: "", language)

    /** Repeats the last loadPracticeQuestions request; nothing happens before the first one. */
    fun reloadPractice() {
        // Uses the stored values, so the reload keeps that call's lesson id and language and again
        // posts Loading before its results.
        lastPracticeRequest?.let { (bundle, lessonId, language) -> loadPracticeQuestions(bundle, lessonId, language) }
    }

    /** The practice's questions again, as last asked for (see reloadPractice). */
    fun refreshPractice(cytaNoNewBundle: CytaNoNewBundle) = reloadPractice()

    /** Clears the practice's answers on the server so it can be attempted again (see clearData). */
    fun reattemptPractice(cytaNoNewBundle: CytaNoNewBundle) = clearData(cytaNoNewBundle)

    /**
     * The outcome arrives in the LiveData returned by getFeedbackLiveData, together with any
     * error.
     */
    fun sendFeedback(feedbackRequestParams: FeedbackRequestParams) = getFeedback(feedbackRequestParams)
}
