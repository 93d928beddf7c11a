/*
 * Holds a player screen's observable state as many independent LiveData fields, most with a
 * one-line setter. Values meant to be reacted to once are wrapped in a new Event per emission,
 * while plain fields keep the latest value. Most setters use setValue and so must run on the main
 * thread; postPollingStatus uses postValue. A few plain vars, such as courseModuleDetails, are not
 * observable and are only read on demand.
 */
package solvavio

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.courseVideo.NextActivityDialogParams
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.network.RequestResult
import event.Event

class PrinoVexViewModel : ViewModel() {
    val startTime = MutableLiveData<Long?>()
    fun setStartTime(value: Long?) {
        startTime.value = value
    }

    val endTime = MutableLiveData<Long?>()
    fun setEndTime(value: Long?) {
        endTime.value = value
    }

    val elapsedTime = MutableLiveData<Long>()
    fun setElapsedTime(value: Long) {
        elapsedTime.value = value
    }

    /**
     * Unlike elapsedTime, each call wraps the value in a fresh Event object.
     */
    val timeEvent = MutableLiveData<Event<Long>>()
    fun setTimeEvent(elapsed: Long) {
        timeEvent.value = Event(elapsed)
    }

    val progress = MutableLiveData<Int>()
    fun setProgress(value: Int) {
        progress.value = value
    }

    val attemptCount = MutableLiveData<Int>()
    fun setAttemptCount(value: Int) {
        attemptCount.value = value
    }

    val hasStarted = MutableLiveData<Boolean>()

    val finished = MutableLiveData<Boolean>()
    fun markFinished() {
        finished.value = true
    }

    val loading = MutableLiveData<Boolean>()
    fun setLoading(value: Boolean) {
        loading.value = value
    }

    val ready = MutableLiveData<Boolean>()

    val title = MutableLiveData<String>()
    fun setTitle(title: String) {
        this.title.value = title
    }

    /**
     * Has an initial value, so an observer receives a title at once, and is exposed only as
     * LiveData.
     */
    private val goalTitleLiveData: MutableLiveData<String> = MutableLiveData("")
    val goalTitle: LiveData<String>
        get() = goalTitleLiveData
    fun setGoalTitle(title: String) {
        goalTitleLiveData.value = title
    }

    val thumbnail = MutableLiveData<Bitmap?>()
    fun setThumbnail(value: Bitmap?) {
        thumbnail.value = value
    }

    val refreshing = MutableLiveData<Boolean>()
    fun setRefreshing(value: Boolean) {
        refreshing.value = value
    }

    val ongoingQuestion = MutableLiveData<Event<OngoingQuestion>>()

    /**
     * Seeds the field so the first observer gets OngoingQuestion(false) before any
     * setOngoingQuestion call.
     */
    init {
        ongoingQuestion.value = Event(OngoingQuestion(false))
    }

    fun setOngoingQuestion(que: OngoingQuestion) {
        ongoingQuestion.value = Event(que)
    }

    val showPollingEvent = MutableLiveData<Event<Boolean>>()
    fun setShowPollingEvent(value: Boolean) {
        showPollingEvent.value = Event(value)
    }

    val pollingNotStarted = MutableLiveData<Boolean>()

    val pollingStarted = MutableLiveData<Boolean>()
    /**
     * Posts from any thread and routes by value: postPollingStatus(false) updates only
     * pollingNotStarted, true updates only pollingStarted, so each field only ever holds its own
     * constant.
     */
    fun postPollingStatus(status: Boolean) = if (status) pollingStarted.postValue(status) else pollingNotStarted.postValue(status)

    val promotionResult = MutableLiveData<RequestResult<MasterclassPromotionDetails>>()

    val dialogVisible = MutableLiveData<Boolean>()

    val navigationEvent = MutableLiveData<Event<Boolean>>()
    fun postNavigationEvent() {
        navigationEvent.value = Event(true)
    }

    /**
     * Not observable; requestMissedQuestions reads it at call time, so it should be set before
     * that call.
     */
    var courseModuleDetails: CourseModuleDetailsData? = null

    /**
     * Both stay null until assigned, which keeps unknown apart from false.
     */
    var enrolled: Boolean? = null
    var subscribed: Boolean? = null

    val missedQuestionRequest = MutableLiveData<Event<MissedQuestionRequest>>()
    fun requestMissedQuestions(pollingMethod: String) {
        // If courseModuleDetails, its entity or the id is null, the request carries an empty id;
        // the polling method comes from the argument, not the pollingMethod field.
        val request = MissedQuestionRequest(courseModuleDetails?.entity?.id ?: "", pollingMethod = pollingMethod)
        missedQuestionRequest.value = Event(request)
    }

    val funnelAttributes = MutableLiveData<Event<PrinoVexFunnelAttributes>>()
    fun setFunnelAttributes(attributes: PrinoVexFunnelAttributes) {
        funnelAttributes.value = Event(attributes)
    }

    var pollingMethod: String = ""

    val shouldRefresh = MutableLiveData<Boolean>()

    val questionSubmitted = MutableLiveData<Event<Boolean>>()
    fun postQuestionSubmitted(success: Boolean) {
        questionSubmitted.value = Event(true)
    }

    val answerVisible = MutableLiveData<Boolean>()
    fun setAnswerVisible(value: Boolean) {
        answerVisible.value = value
    }

    val questionCorrect = MutableLiveData<Event<Boolean>>()
    fun setQuestionCorrect(value: Boolean) {
        questionCorrect.value = Event(value)
    }

    fun postShouldRefresh() {
        shouldRefresh.value = true
    }

    val submitted = MutableLiveData<Boolean>()
    fun markSubmitted() {
        submitted.value = true
    }

    val validationEvent = MutableLiveData<Event<Boolean>>()
    /**
     * A null status is ignored and the previous event stays in place.
     */
    fun setValidationEvent(status: Boolean?) {
        status?.let { validationEvent.value = Event(it) }
    }

    val statusEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Same null handling as setValidationEvent.
     */
    fun setStatusEvent(status: Boolean?) {
        status?.let { statusEvent.value = Event(status) }
    }

    val completionEvent = MutableLiveData<Event<Boolean>>()
    fun setCompletionEvent(value: Boolean) {
        completionEvent.value = Event(value)
    }

    val liveEnded = MutableLiveData<Boolean>()

    val nextActivityParams = MutableLiveData<NextActivityDialogParams>()
    fun setNextActivityParams(nextActivityDialogParams: NextActivityDialogParams) {
        nextActivityParams.value = nextActivityDialogParams
    }

    val showNextDialogEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Each call posts a new Event(true), even if one is already pending.
     */
    fun postShowNextDialog() {
        showNextDialogEvent.value = Event(true)
    }
}
