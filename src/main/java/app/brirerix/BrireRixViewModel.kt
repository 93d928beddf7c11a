/*
 * Backs a course screen for content the user has not bought: it receives item clicks through both
 * listener interfaces, turns them into LiveData values the UI observes, and runs the remind-me
 * request. Module clicks store the bundle and publish its clickTag, download clicks publish the
 * bundle, and retry fires a one-shot toggleEvent. setReminder, reached through onRemindMe, posts
 * Loading, then either Success with the same Lesson carrying the server's flag or Error.
 * sendReminderAnalytics stands apart from that flow and tracks an event built from a lesson's
 * fields.
 */
package app.brirerix

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.attributes.UserAddressInfo
import app.course.module.ModuleClickListener
import app.image.ErrorTextPresenter
import app.network.api.CourseItemListener
import app.toast.SingleLiveEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import kotlinx.coroutines.launch

class BrireRixViewModel : ViewModel(), ModuleClickListener, CourseItemListener {

    val bundleLiveData = MutableLiveData<UnpurchasedCourseModuleListBundle>()
    val clickTag: MutableLiveData<String> = MutableLiveData()
        get() = field
    /**
     * Starts as an empty UnpurchasedCourseModuleListBundle so bundle is never null, and only
     * onModuleClick replaces it, so readers always get the last clicked bundle.
     */
    private var _bundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
    val bundle: UnpurchasedCourseModuleListBundle get() = _bundle
    val toggleEvent = SingleLiveEvent<Boolean>()

    private val _reminderResults = MutableLiveData<RequestResult<Lesson>>()
    val reminderResults: LiveData<RequestResult<Lesson>>
        get() = _reminderResults

    private val mAllMCSeriesRepo: AllMasterclassSeriesRepo = AllMasterclassSeriesRepo()

    private fun buildAnalyticsEvent(
        updatedLesson: Lesson,
        courseName: String
    ): UserAddressInfo {
        // Copies lesson fields into the analytics attributes, with "NA" wherever a field is null;
        // userEmail gets courseName in place of the placeholder, so "Physics" gives "Specific
        // Select Course - Physics", and userCity is set only when the first target has a non-empty
        // title.
        return UserAddressInfo().apply {
            userName = updatedLesson.mcSeriesId ?: "NA"
            userPhone = updatedLesson.mcSeriesName ?: "NA"
            userState = updatedLesson._id ?: "NA"
            userCountry = updatedLesson.properties.name ?: "NA"
            userEmail = "Specific Select Course - {courseName}".replace(
                "{courseName}",
                courseName
            )
                ?: "NA"
            userAddress = if (updatedLesson.reminderFlag) "Reminder set" else "Reminder reset"
            val targets = updatedLesson.properties.targets
            if (!targets.isNullOrEmpty() &&
                targets[0].title.isNullOrEmpty().not()
            ) {
                userCity = targets[0].title!!
            }
        }
    }

    fun sendReminderAnalytics(
        context: Context,
        updatedLesson: Lesson,
        courseName: String
    ) {
        val event = CourseCategoryEvent(buildAnalyticsEvent(updatedLesson, courseName))
        Analytics.trackEvent(event, context)
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {

            _reminderResults.postValue(RequestResult.Loading(null))

            val requestBody = ErrorTextPresenter.toRequestBody(
                ErrorTextPresenter.buildLessonDeepLinkPayload(
                    childId = item._id,
                    masterclasseriesId = item.mcSeriesId
                )
            )

            try {
                val response = mAllMCSeriesRepo.postRemindMe(requestBody)
                // A null response, or success other than true, counts as no reminder, so the
                // lesson shows as unset rather than keeping its old flag.
                val reminderFlag = if (response?.success == true) {
                    response.details.reminderFlag
                } else {
                    false
                }
                // The Lesson passed in is changed in place and that same object is posted, so
                // anything already holding it also sees the new flag.
                item.reminderFlag = reminderFlag
                _reminderResults.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                _reminderResults.postValue(RequestResult.Error(e))
            }
        }
    }

    override fun onRetry() {
        toggleEvent.value = true
    }

    override fun onModuleClick(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        this._bundle = unpurchasedCourseModuleListBundle
        // Setting value, unlike the postValue calls in setReminder, must happen on the main
        // thread, so these click callbacks have to be called there.
        clickTag.value = unpurchasedCourseModuleListBundle.clickTag
    }

    override fun onRemindMe(item: Lesson) {
        setReminder(item)
    }

    override fun onDownloadClick(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        bundleLiveData.value = unpurchasedCourseModuleListBundle
    }

    override fun onSuperGroupClick(item: MCSuperGroup, position: Int) {
    }
}
