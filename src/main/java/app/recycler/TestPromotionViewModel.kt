/*
 * Holds the screen state for a test promotion page and publishes it through LiveData: network
 * loads run in viewModelScope, post Loading, call a suspend repository method and then post
 * Success or Error. loadTestPromotion picks one of four repository calls from its flags, and
 * publishSuccess updates the status text before the result. Reminder requests go through
 * setReminder, which changes the given Lesson in place and reports it on lessonDetails. List
 * clicks reach this class through the listener overrides, which either forward to LiveData events
 * or log analytics, and startDelayedTimer emits one Event2 after a fixed delay.
 */
package app.recycler

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.CourseItemListener
import analytics.attributes.UserAddressInfo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import app.core.Event2
import app.analytics.events.ItemEventListener
import app.analytics.events.TestSeriesAnalytics
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import app.listeners.pass.NoticeItemListener
import app.image.RequestBodyMaker
import io.reactivex.Observable
import app.testpromotion.TestPromotionRepo
import app.toast.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers

internal class TestPromotionViewModel(private val resources: Resources) : ViewModel(), NoticeItemListener,
    CourseItemListener, ItemEventListener {

    /**
     * Two repositories: this one serves test promotion, course module and time calls, and repo
     * below handles only the remind-me request.
     */
    private val repository = TestPromotionRepo(resources)
    private val repo = AllMasterclassSeriesRepo()

    val testResult = MutableLiveData<RequestResult<Any>>()
    private var _lessonDetails = MutableLiveData<RequestResult<Lesson>>()
    val lessonDetails: LiveData<RequestResult<Lesson>>
        get() = _lessonDetails
    /**
     * The setter is private, so only refreshStatus, through publishSuccess or a direct call,
     * changes this text.
     */
    var statusMessage = MutableLiveData<String>()
        private set
    var passNotice = SingleLiveEvent<TestPassNoticeItem>()
        private set
    var secondPassNotice = SingleLiveEvent<TestPassNoticeItem>()
        private set
    val entityDetails = MutableLiveData<RequestResult<Any>>()
    val loadingFlag = MutableLiveData<Boolean>()
    val reminderDialogVisible = MutableLiveData<Boolean>()
    val timerEvent = MutableLiveData<Event2<Boolean>>()

    private val logger = TestSeriesAnalytics("LiveTestPromotions")

    /**
     * Each call posts Loading and then either Success with the fetched module or Error; Throwables
     * that are not Exceptions are not caught here.
     */
    fun loadEntityDetails(courseId: String, moduleId: String, projection: String) {
        viewModelScope.launch {
            try {
                entityDetails.value = RequestResult.Loading("")
                val data = repository.fetchCourseModule(courseId, moduleId, projection)
                entityDetails.value = RequestResult.Success(data)
            } catch (ex: Exception) {
                entityDetails.value = RequestResult.Error(ex)
            }
        }
    }

    private suspend fun fetchTitle(testId: String) = repository.fetchGoalIdForExam(testId)

    // region public methods

    fun loadTestPromotion(
        testId: String,
        isGuest: Boolean,
        endTime: Date,
        type: String,
        courseId: String,
        isMain: Boolean,
        isRefer: Boolean,
        isFromScholarship: Boolean = false,
        scholarshipId: String = ""
    ) {
        viewModelScope.launch {
            try {
                // The title is fetched before Loading is posted, so if this call throws, observers
                // get Error without ever seeing Loading.
                val title = fetchTitle(testId)

                testResult.value = RequestResult.Loading("")

                // isRefer wins over the other flags: with isRefer and a non-empty title the super
                // pitch call runs, and with a null or empty title the plain promotion call runs.
                // Otherwise, isFromScholarship=false gives the call without recommendation, and
                // isFromScholarship=true gives the scholarship call, which gets "" when the title
                // is null.
                val result = when {
                    isRefer -> {
                        if (!title.isNullOrEmpty()) {
                            repository.fetchSuperPitchWithAnalysis(
                                testId,
                                isGuest,
                                endTime,
                                type,
                                courseId,
                                isMain,
                                title
                            )
                        } else {
                            repository.fetchTestPromotionData(testId, isGuest, endTime, type, courseId, isMain)
                        }
                    }
                    !isFromScholarship ->
                        repository.fetchPromotionWithoutRecommendation(testId, isGuest, endTime, type, courseId, isMain)
                    else ->
                        repository.fetchScholarshipTestPromotion(testId,
                            isGuest,
                            endTime,
                            type,
                            courseId,
                            isMain,
                            scholarshipId,
                            title ?: ""
                        )
                }
                // Every branch returns the List<Any> that publishSuccess expects.
                publishSuccess(result)
            } catch (ex: Throwable) {
                testResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun showReminderDialog() {
        reminderDialogVisible.value = true
    }

    fun showLoading() {
        loadingFlag.value = true
    }

    fun logLessonEvent(context: Context, updatedLesson: Lesson) {
        Analytics.trackEvent(
            CourseCategoryEvent(buildAnalyticsEvent(updatedLesson)),
            context
        )
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            // postValue is used on every update here, so the values are queued to the main thread
            // and not set right away.
            _lessonDetails.postValue(RequestResult.Loading(null))

            val payload = RequestBodyMaker.createRemindMeBody(item._id, item.mcSeriesId)
            val requestBody = RequestBodyMaker.toRequestBody(payload)
            try {
                val response = repo.postRemindMe(requestBody)

                // A null response or one with success=false counts as "no reminder", so the flag
                // becomes false and not an error.
                val result =
                    if (response != null && response.success) {
                        response.details.reminderFlag
                    } else {
                        false
                    }

                // The Lesson passed in is changed in place, so any list that holds the same object
                // sees the new flag before the Success reaches observers.
                item.reminderFlag = result
                _lessonDetails.postValue(RequestResult.Success(item))
            } catch (ex: Exception) {
                _lessonDetails.postValue(RequestResult.Error(ex))
            }
        }
    }

    //endregion

    private fun publishSuccess(data: List<Any>) {
        refreshStatus()
        testResult.value = RequestResult.Success(data)
    }

    /**
     * Copies lesson fields into the fields of UserAddressInfo; each nullable source becomes "NA"
     * when it is null.
     */
    private fun buildAnalyticsEvent(data: Lesson): UserAddressInfo {
        return UserAddressInfo().apply {
            userName = data.mcSeriesId ?: "NA"
            userPhone = data.mcSeriesName ?: "NA"
            userState = data._id ?: "NA"
            userCountry = data.properties.name ?: "NA"
            userEmail = "Acme Premium"
            userAddress = if (data.reminderFlag) {
                "Reminder set"
            } else {
                "Reminder reset"
            }

            // userCity is set only when the first target has a non-empty title; an empty or null
            // list leaves it at its default.
            data.properties.targets?.let {
                if (it.isNotEmpty() && !it[0].title.isNullOrEmpty()) {
                    userCity = it[0].title!!
                }
            }
        }
    }

    fun clearResultCache() {
        repository.clearResultCache()
    }

    fun refreshStatus() {
        // The status text is whatever the repository gives as the current time, read at the moment
        // of the call.
        statusMessage.value = repository.getCurrentTime()
    }

    /**
     * Super group clicks are ignored on this screen.
     */
    override fun onSuperGroupClick(item: MCSuperGroup, courseId: Int) {}

    /**
     * Same path as calling setReminder directly, so results arrive on lessonDetails.
     */
    override fun onRemindMe(item: Lesson) {
        setReminder(item)
    }

    /**
     * Clicks and dismissals go to separate events, so observers can react to each one on its own.
     */
    override fun onNoticeClick(testPassNoticeItem: TestPassNoticeItem) {
        passNotice.value = testPassNoticeItem
    }

    override fun onNoticeDismiss(testPassNoticeItem: TestPassNoticeItem) {
        secondPassNotice.value = testPassNoticeItem
    }

    /**
     * Only TestSeries items are logged, with their list position; any other event, null included,
     * is ignored.
     */
    override fun onItemEvent(event: Any?, position: Int, context: Context) {
        if (event is TestSeries) {
            logger.trackTestSeriesClick(event, position, context)
        }
    }

    // Publishes a single timer event once 5.5 seconds have passed
    fun startDelayedTimer() {
        // The 5500 ms delay is expressed in milliseconds; the single value is delivered on the
        // scheduler passed to observeOn, where the LiveData is set directly.
        Observable.timer(5500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Event2 wraps the value so that the same emission can be told apart from a
                // repeated observation.
                timerEvent.value = Event2(true)
            }
    }
}
