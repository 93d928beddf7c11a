/*
 * Keeps the practice analysis screen's state in LiveData. Coroutine calls fill practiceResult from
 * the analysis repository and moduleResult from a module-details request. An RxJava call puts
 * feedback, or its error, into feedbackResult. Coroutines run in viewModelScope and the Rx
 * subscription is held in a CompositeDisposable cleared in onCleared, so both stop when the
 * ViewModel is cleared. Module clicks store the clicked bundle and then publish its click tag.
 */
package app.cytano

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.helpers.LiveEvent
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CommonFeedbackRepository
import com.dornerio.tbapp.repo.repositories.CourseRequestBuilder
import com.dornerio.tbapp.repo.repositories.ModuleRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import listeners.ModuleClickListener
import exam.screen.repo.CytaNoAnalysisRepo

class CytaNoAnalysisViewModel constructor(
    val repository: CytaNoAnalysisRepo,
    courseRepo: ModuleRepository
) : ViewModel(), ModuleClickListener {

    /**
     * Module details in getEntitiyDetails are requested through this builder.
     */
    private val moduleRepository = CourseRequestBuilder()
    private val feedbackRepository = CommonFeedbackRepository()
    /**
     * Holds the feedback subscription from loadFeedback until onCleared clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set by onModuleClicked to the clicked bundle's clickTag.
     */
    val clickTag = MutableLiveData<String>()

    /**
     * Starts as a default-constructed bundle and only onModuleClicked replaces it.
     */
    var selvoLiaLiveData = SelvoLiaModuleBundle()
        private set

    /**
     * Gets Success with the CytaNoResponses or Error from getAnalysis, but no Loading, unlike
     * moduleResult.
     */
    val practiceResult = MutableLiveData<RequestResult<Any>>()
    val moduleResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Holds the question passed to setPracticeQuestion.
     */
    val practiceQuestion = LiveEvent<CytaNoQuestion>()
    /**
     * Typed Any because it holds a Feedbacks on success or the Throwable on failure, so observers
     * must check the type.
     */
    val feedbackResult = MutableLiveData<Any>()
    val genericLiveData = MutableLiveData<Any>()
    val nextActivity = MutableLiveData<NextActivity>()

    // fetch practice analysis
    fun getAnalysis(
        classId: String,
        practiceId: String,
        cytaNoResponses: CytaNoResponses,
        forceRefresh: Boolean
    ) {
        // viewModelScope runs on the main dispatcher, which lets the post helpers set LiveData
        // values directly. The coroutine is cancelled with the ViewModel.
        viewModelScope.launch {
            try {
                val data = repository.getAnalysis(classId, practiceId, cytaNoResponses, forceRefresh)

                postPracticeSuccess(data)
            } catch (e: java.lang.Exception) {
                // Rethrowing keeps a cancelled coroutine from reaching the UI as an analysis
                // error.
                if (e is CancellationException) throw e
                postPracticeError(e)
            }
        }
    }

    // fetch module details
    fun getEntitiyDetails(moduleId: String, courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                // Set before the request, so observers see Loading and then Success or Error.
                moduleResult.value = RequestResult.Loading("loading")
                // Only the nested data field of the response, not the wrapper, is published as
                // Success.
                val data = moduleRepository.getCourseModuleDetails(courseId, moduleId, projection, "")
                postModuleDetailsSuccess(data.data)
            } catch (e: java.lang.Exception) {
                if (e is CancellationException) throw e
                moduleResult.setValue(RequestResult.Error(e))
            }
        }
    }

    private fun postFeedbackError(it: Throwable) {
        feedbackResult.value = it
    }

    private fun postFeedbacks(feedbacks: Feedbacks) {
        feedbackResult.value = feedbacks
    }

    private fun postPracticeError(it: Throwable) {
        it.printStackTrace()
        practiceResult.value = RequestResult.Error(it)
    }

    private fun postPracticeSuccess(data: CytaNoResponses) {
        practiceResult.value = RequestResult.Success(data)
    }

    private fun postModuleDetailsSuccess(data: CourseModuleDetailsData) {
        moduleResult.value = RequestResult.Success(data)
    }

    fun loadFeedback(feedbackRequestParams: FeedbackRequestParams) {
        // The null-safe chain means nothing is subscribed, and feedbackResult never changes, when
        // getFeedbacks returns null; the Disposable is kept, so the call is cancelled with the
        // ViewModel.
        feedbackRepository.getFeedbacks(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { feedbacks-> postFeedbacks(feedbacks) },
                { throwable-> postFeedbackError(throwable) }
            )
            ?.let { disposables.add(it) }
    }

    override fun onCleared() {
        // Cancels a pending feedback request. Unlike dispose, clear leaves the container usable
        // for later additions.
        disposables.clear()
        super.onCleared()
    }

    fun setPracticeQuestion(question: CytaNoQuestion) {
        practiceQuestion.value = question
    }

    /**
     * The bundle is stored before clickTag is set, so an observer of clickTag that reads
     * selvoLiaLiveData sees the new bundle. setValue must run on the main thread.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    /**
     * Left empty, so schedule clicks change no state here.
     */
    override fun onScheduleCtaClicked() {
    }

    override fun onViewMoreItemViewTypeClicked() {
    }

    // The practice analysis screen (CytaNoAnalysisFragment) calls the members above by these names.

    fun fetchAnalysis(classId: String, practiceId: String, cytaNoResponses: CytaNoResponses, forceRefresh: Boolean) =
        getAnalysis(classId, practiceId, cytaNoResponses, forceRefresh)

    fun fetchEntityDetails(moduleId: String, courseId: String, projection: String) =
        getEntitiyDetails(moduleId, courseId, projection)
}
