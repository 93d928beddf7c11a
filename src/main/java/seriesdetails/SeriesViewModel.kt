/*
 * Holds the state of a masterclass series screen. It loads series details, enrolls or unenrolls
 * the user, pages the series content, toggles lesson reminders and builds analytics events.
 * getSeriesDetails caches the returned series and copies its id, title, first super-group and
 * first target into private string fields. getSeriesViewEvent and getSeriesEvent read those later,
 * so tracking before details load reports empty strings or "NA". Enrollment and paging depend on
 * seriesIdLive, which callers fill through getSeriesIdLive, and reminder outcomes flow through
 * lessonResult.
 */
package seriesdetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import analytics.attributes.CourseSummaryState
import analytics.attributes.ExamBatchInfo
import analytics.attributes.UserAddressInfo
import com.google.gson.JsonObject
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.analytics.analytics_events.MasterclassSeriesJoinedEvent
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.MasterclassRepository
import kotlinx.coroutines.launch
import app.network.api.CourseItemListener
import util.RequestBodyUtil

class SeriesViewModel(private val repo: MasterclassRepository) : ViewModel(), CourseItemListener {

    /**
     * Last successfully loaded series. It is reset to null whenever a details request fails, so
     * getSeriesEvent then falls back to "NA".
     */
    private var masterclassSeries: MasterclassSeries? = null
    /**
     * Series id read by enrollUser and observeSeriesData. Nothing in this class writes it; it is
     * only exposed through getSeriesIdLive.
     */
    private val seriesIdLive = MutableLiveData<String>()
    private val enrolledLive = MutableLiveData<Boolean>()
    private val seriesTitleLive = MutableLiveData<String>()
    /**
     * Filled by getSeriesDetails or the setters and read only by getSeriesViewEvent. They start
     * empty and keep their last values after a failed load.
     */
    private var seriesId: String = ""
    private var seriesName: String = ""
    private var groupId: String = ""
    private var groupTitle: String = ""
    private var targetTitle: String = ""
    private var targetId: String = ""


    /**
     * Maps a lesson into analytics attributes, with "NA" in place of null ids and names. userCity
     * is set only when the first target has a non-empty title, so a lesson with no targets leaves
     * it at its default.
     */
    private fun getLessonEvent(updatedItem: Lesson): UserAddressInfo {
        val event = UserAddressInfo()
        event.userName = "${updatedItem.mcSeriesId ?: "NA"}"
        event.userPhone = "${updatedItem.mcSeriesName ?: "NA"}"
        event.userState = "${updatedItem._id ?: "NA"}"
        event.userCountry = "${updatedItem.properties.name ?: "NA"}"
        event.userEmail = "Dorberel Explore"
        event.userAddress = if (updatedItem.reminderFlag) "Reminder set" else "Reminder reset"
        val targets = updatedItem.properties.targets
        if ((targets.isNullOrEmpty().not()) &&
            (targets[0].title.isNullOrEmpty().not())
        )
            event.userCity = "${targets[0].title}"
        return event
    }

    /**
     * Reads the cached string fields rather than masterclassSeries, so it reflects the last
     * successful load or whatever the setters last stored.
     */
    private fun getSeriesViewEvent(): CourseSummaryState {
        val event = CourseSummaryState()
        event.courseName = seriesId
        event.courseSlug = seriesName
        event.teacherName = "Dorberel Explore"
        event.duration = targetTitle
        event.thumbnailUrl = targetId
        event.level = groupId
        event.language = groupTitle
        return event
    }

    /**
     * Written by setReminder and exposed read-only through getLessonResult.
     */
    private val lessonResult = MutableLiveData<RequestResult<Lesson>>()

    /**
     * Runs when the returned LiveData is observed. With no series id it completes without emitting
     * anything; otherwise it emits Loading, then one Success or Error.
     */
    fun enrollUser(enroll: Boolean): LiveData<RequestResult<Boolean>> = liveData {
        if (seriesIdLive.value == null) return@liveData
        emit(RequestResult.Loading(null))
        val jsonBody = JsonObject()
        jsonBody.addProperty("enroll", enroll)
        jsonBody.addProperty("unroll", !enroll)
        // enroll=true gives (true, false, false); enroll=false gives (false, true, false).
        val model = EnrolledReqModel(enroll, !enroll, false)
        try {
            val response = repo.enrollMasterclass(seriesIdLive.value!!, model)
            if (response.success)
                emit(RequestResult.Success(true))
            else
                emit(RequestResult.Error(Exception("")))
        } catch (e: Exception) {
            // The caught exception becomes the cause of the emitted one.
            emit(RequestResult.Error(Exception(e)))
        }
    }

    fun getSeriesIdLive() = seriesIdLive

    fun getLessonResult(): LiveData<RequestResult<Lesson>> = lessonResult

    /**
     * Requires seriesIdLive to hold a value before the call, because the !! throws on null.
     * cachedIn keeps the paged stream cached for the ViewModel's lifetime.
     */
    fun observeSeriesData(type: String, paid: Boolean) =
        repo.getMasterclassPagedData(seriesIdLive.value!!, type, paid).cachedIn(viewModelScope)

    // Analytics attributes for the currently loaded series; missing values are reported as "NA".
    fun getSeriesEvent(): ExamBatchInfo {
        val event = ExamBatchInfo()
        event.seriesId = masterclassSeries?._id ?: "NA"
        event.seriesName = masterclassSeries?.properties?.title ?: "NA"
        event.productId = masterclassSeries?._id ?: "NA"
        event.productName = masterclassSeries?.properties?.title ?: "NA"
        event.screen = "Dorberel Explore"
        // Only the first target is used, and only when its title is non-empty.
        val targets = masterclassSeries?.properties?.target
        if ((targets.isNullOrEmpty().not()) &&
            (targets[0].title.isNullOrEmpty().not())
        )
            event.targetName = targets[0].title!!
        return event
    }

    fun getRepo() = repo

    /**
     * Emits exactly one Success or Error per observation.
     */
    fun getSeriesDetails(mid: String): LiveData<RequestResult<SeriesDetailsModel>> = liveData {
        try {
            val response = repo.getSeriesDetails(mid)
            if (response.success) {
                masterclassSeries = response.details.masterclassSeries
                // On success the series is cached and its id and title are copied into the fields
                // getSeriesViewEvent reads.
                setSeriesId(masterclassSeries!!._id)
                seriesTitleLive.value = masterclassSeries!!.properties.title
                setSeriesName(masterclassSeries!!.properties.title)
                // Only the first super-group and target count; a null or empty list yields an
                // empty string.
                setGroupId(masterclassSeries!!.properties.targetSuperGroup?.getOrNull(0)?._id ?: "")
                setGroupTitle(masterclassSeries!!.properties.targetSuperGroup?.getOrNull(0)?.title ?: "")
                setTargetId(masterclassSeries!!.properties.target?.getOrNull(0)?._id ?: "")
                setTargetTitle(masterclassSeries!!.properties.target?.getOrNull(0)?.title ?: "")
                emit(RequestResult.Success(response))
            } else {
                // Both failure paths clear the title and cached series but leave the string fields
                // from any earlier load untouched.
                emit(RequestResult.Error(Exception("Exception")))
                seriesTitleLive.value = null
                masterclassSeries = null
            }
        } catch (e: Exception) {
            emit(RequestResult.Error(e))
            seriesTitleLive.value = null
            masterclassSeries = null
        }
    }

    fun getSeriesTitleLive() = seriesTitleLive
    fun getEnrolledLive() = enrolledLive

    /**
     * Does nothing when context is null.
     */
    fun trackSeriesView(context: Context?) {
        context?.let {
            Analytics.trackEvent(MasterclassSeriesJoinedEvent(getSeriesViewEvent()), it)
        }
    }

    fun trackLessonReminder(context: Context, updatedLesson: Lesson) {
        Analytics.trackEvent(CourseCategoryEvent(getLessonEvent(updatedLesson)), context)
    }

    fun setSeriesId(id: String) {
        seriesId = id
    }

    fun setSeriesName(id: String) {
        seriesName = id
    }

    /**
     * Posts Loading first, then either Success carrying the same lesson object updated in place,
     * or Error.
     */
    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            lessonResult.postValue(RequestResult.Loading(null))
            val request = RequestBodyUtil.toRequestBody(RequestBodyUtil.buildRemindMeJson(item._id, item.mcSeriesId))
            try {
                val response = repo.addRemindMe(request)
                // The server's flag is used only on a successful response; an unsuccessful or null
                // response sets it to false, e.g. success=false yields reminderFlag=false.
                val reminder = response?.let { if (it.success) it.details.reminderFlag else false } ?: false
                item.reminderFlag = reminder
                lessonResult.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                lessonResult.postValue(RequestResult.Error(e))
            }
        }
    }

    fun setGroupTitle(id: String) {
        groupTitle = id
    }

    fun setGroupId(id: String) {
        groupId = id
    }

    fun setTargetTitle(id: String) {
        targetTitle = id
    }

    fun setTargetId(id: String) {
        targetId = id
    }

    override fun onSuperGroupClick(item: MCSuperGroup, pos: Int) {

    }

    /**
     * List callback whose outcome arrives on getLessonResult.
     */
    override fun onRemindMe(item: Lesson) {
        setReminder(item)
    }
}
