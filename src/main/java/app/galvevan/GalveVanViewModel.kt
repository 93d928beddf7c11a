/*
 * Exposes landing page data, group lists, group selection, paged lessons and reminder toggles as
 * LiveData, each request wrapped in Loading, Success or Error states. Paged lessons follow
 * mcSelectedCategory: selectCategoryFromData picks an initial category, and onSuperGroupClick
 * replaces it, which swaps the paging source. onRemindMe goes through setReminder, which changes
 * the lesson's reminderFlag in place and reports the same lesson back. All work runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package app.galvevan

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.network.api.CourseItemListener
import app.galvevan.chapter.GalveVanRepository
import app.image.RequestBodyMaker
import analytics.attributes.UserAddressInfo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.Group
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class GalveVanViewModel(val galveVanRepository: GalveVanRepository) : ViewModel(),
    CourseItemListener {
    private val _groupsState = MutableLiveData<RequestResult<Any>>()
    val groupsState: LiveData<RequestResult<Any>>
        get() = _groupsState
    private val _groupData = MutableLiveData<Group>()
    val groupData: LiveData<Group>
        get() = _groupData
    private val _postState = MutableLiveData<RequestResult<Any>>()
    val postState: LiveData<RequestResult<Any>>
        get() = _postState
    val landingState = MutableLiveData<RequestResult<Any>>()
    var selectedGroup: Group? = null
    /**
     * Replaced by each successful getLandingScreenData call.
     */
    var items: MutableList<Any> = mutableListOf()
    val mcSelectedCategory = MutableLiveData<MCSuperGroup?>()
    private val _reminderState = MutableLiveData<RequestResult<Lesson>>()
    val reminderState: LiveData<RequestResult<Lesson>>
        get() = _reminderState

    /**
     * switchMap drops the previous paging source whenever mcSelectedCategory changes; a null
     * category gives no source, so nothing new is emitted. cachedIn keeps loaded pages in
     * viewModelScope so re-observers do not refetch.
     */
    private val pagedLessonsInternal: LiveData<PagingData<Any>> =
        mcSelectedCategory.switchMap { selected ->
            if (selected == null) {
                null
            } else {
                // Tags are fixed to live and upcoming lessons, and the repository is always asked
                // from index 0.
                loadLessonsLiveData(
                    tags = "live,upcoming",
                    categoryId = selected.id,
                    isCategory = true
                ).cachedIn(viewModelScope)
            }
        }

    val pagedLessons: LiveData<PagingData<Any>>
        get() = pagedLessonsInternal

    private fun loadLessonsLiveData(
        tags: String,
        categoryId: String,
        isCategory: Boolean
    ): LiveData<PagingData<Any>> {
        return galveVanRepository.repository.getSeriesLiveData(tags, 0, categoryId, isCategory)
    }

    fun selectCategoryFromData(data: List<Any>) {
        // Sets the category only once, so later data refreshes do not override a choice made
        // through onSuperGroupClick.
        if (mcSelectedCategory.value != null) return

        // Takes the first GenericModel in the list and expects the first entry of its mutableList
        // to be an MCSuperGroup.
        val list = data.firstOrNull { it is GenericModel<*> }
        if (list !is GenericModel<*>) return

        val groupList = list.mutableList ?: return
        // An empty or null group list leaves the category null, which keeps pagedLessons inactive.
        if (groupList.isNotEmpty()) {
            mcSelectedCategory.value = groupList[0] as MCSuperGroup
        }
    }

    override fun onSuperGroupClick(item: MCSuperGroup, position: Int) {
        mcSelectedCategory.value = item
    }

    override fun onRemindMe(item: Lesson) {
        setReminder(item)
    }


    fun getLandingScreenData(request: LandingScreenRequest) {
        viewModelScope.launch {
            // setValue is allowed here because viewModelScope dispatches on the main thread.
            landingState.setValue(RequestResult.Loading<Any>("Loading..."))
            try {
                items = galveVanRepository.getLandingPageData(request) as MutableList<Any>
                landingState.setValue(RequestResult.Success(items) as RequestResult<Any>)
            } catch (e: Exception) {
                landingState.setValue(RequestResult.Error<Any>(e))
            }
        }
    }

    fun loadGroups() {
        viewModelScope.launch {
            // onStart emits Loading before the first value, and catch turns an upstream failure
            // into Error and ends the flow. Each emitted result becomes Success.
            galveVanRepository.getGroupListData()
                .onStart { _groupsState.setValue(RequestResult.Loading<Any>("")) }
                .catch { e: Throwable ->
                    Log.e("TAG", "loadGroups: ${e.message}")
                    _groupsState.setValue(RequestResult.Error<Any>(e))
                }
                .collect { result ->
                    _groupsState.setValue(RequestResult.Success(result) as RequestResult<Any>)
                    // groupData copies the repository's selectedGroup at each emission, not this
                    // ViewModel's own selectedGroup field.
                    _groupData.setValue(galveVanRepository.selectedGroup)

                }
        }
    }

    fun sendLessonAnalytics(context: Context, updatedLesson: Lesson) {
        Analytics.trackEvent(
            CourseCategoryEvent(buildLessonEvent(updatedLesson)),
            context
        )
    }

    /**
     * Maps lesson fields onto UserAddressInfo slots, with "NA" for missing values. For example, a
     * lesson with a null mcSeriesId and reminderFlag true gives userName "NA" and userAddress
     * "Reminder set". userCity is set only when the first target has a non-empty title; otherwise
     * it keeps its default.
     */
    private fun buildLessonEvent(lesson: Lesson): UserAddressInfo {
        val event = UserAddressInfo()
        event.userName = lesson.mcSeriesId ?: "NA"
        event.userPhone = lesson.mcSeriesName ?: "NA"
        event.userState = lesson._id ?: "NA"
        event.userCountry = lesson.properties.name ?: "NA"
        event.userEmail = "Study Lesson"
        event.userAddress = if (lesson.reminderFlag) "Reminder set" else "Reminder reset"
        val targets = lesson.properties.targets
        if (!targets.isNullOrEmpty() && !targets[0].title.isNullOrEmpty()) {
            event.userCity = targets[0].title.orEmpty()
        }
        return event
    }

    /**
     * Same Loading, Error and Success flow as loadGroups, reported on postState.
     */
    fun postUserSelectedGroup(selectGroupRequest: SelectGroupRequest) {
        viewModelScope.launch {
            galveVanRepository.postUserSelectedGroup(selectGroupRequest)
                .onStart { _postState.setValue(RequestResult.Loading<Any>("")) }
                .catch { e: Throwable ->
                    Log.e(
                        "TAG",
                        "postUserSelectedGroup: ${e.message}"
                    )
                    _postState.setValue(RequestResult.Error<Any>(e))

                }
                .collect { result ->
                    _postState.setValue(RequestResult.Success(result) as RequestResult<Any>)
                }
        }
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            // Uses postValue, so Loading is queued to the main thread rather than set immediately,
            // unlike the setValue calls above.
            _reminderState.postValue(RequestResult.Loading(null))
            val requestBody = RequestBodyMaker.convertToRequestBody(
                RequestBodyMaker.createReminderRequest(
                    item._id,
                    item.mcSeriesId
                )
            )
            try {
                val responseModel: RemindMeModel? =
                    galveVanRepository.repository.postRemindMe(requestBody) as RemindMeModel?
                var isReminder = false
                // The flag stays false unless a non-null response reports success. For example,
                // success false leads to reminderFlag false, whatever the lesson held before.
                if (responseModel != null && responseModel.success) isReminder =
                    responseModel.details.reminderFlag
                // Mutates the caller's Lesson, so the object in Success and any list holding it
                // carry the new flag. A thrown exception skips this and leaves the flag unchanged.
                item.reminderFlag = isReminder
                _reminderState.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                _reminderState.postValue(RequestResult.Error(e))
            }
        }
    }


}
