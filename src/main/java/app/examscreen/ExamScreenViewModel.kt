/*
 * Backs an exam screen whose tabs each load through one coroutine in viewModelScope that sets
 * Loading, calls the repo, and then sets Success or Error on that tab's own LiveData. The
 * select-tab and test-tab results are also kept in mutable caches. Later expand calls replace a
 * placeholder row in a cache with rows from the repo and republish the cache, so they only have an
 * effect after the matching fetch has filled it. List adapters report clicks through the two
 * listener interfaces, and the remind-me click starts a reminder request whose result updates the
 * lesson it came from.
 */
package app.examscreen

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.attributes.UserAddressInfo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.models.tb_super.SuperPitchData
import com.dornerio.tbapp.network.RequestResult
import app.network.api.CourseItemListener
import listeners.ModuleClickListener
import kotlinx.coroutines.launch
import app.toast.SingleLiveEvent
import exam.screen.repo.ExamScreenRepo
import app.image.RequestBodyMaker

class ExamScreenViewModel(val repo: ExamScreenRepo) : ViewModel(), CourseItemListener, ModuleClickListener {

    private val moduleBundle = SelvoLiaModuleBundle()
    val examScreenDetailsResponse = MutableLiveData<RequestResult<ExamScreenDetails?>>()
    val learnTabListResponse = MutableLiveData<RequestResult<List<Any>?>>()
    val selectTabListResponse = MutableLiveData<RequestResult<List<Any>?>>()
    val superTabListResponse = MutableLiveData<RequestResult<SuperPitchData>>()
    val testTabListResponse = MutableLiveData<RequestResult<List<Any>?>>()
    val postTargetAddResponse = MutableLiveData<RequestResult<Any?>>()
    val deleteTargetResponse = MutableLiveData<RequestResult<Any?>>()
    /**
     * The reminder result is written only here and exposed to observers through the read-only
     * reminderResponse.
     */
    private val reminderLiveData = MutableLiveData<RequestResult<Lesson?>>()
    val reminderResponse: LiveData<RequestResult<Lesson?>>
        get() = reminderLiveData
    private val moduleClickTag = SingleLiveEvent<String>()
    private val comingSoonEvent = MutableLiveData<Boolean>()

    /**
     * Stays null until fetchTestTabList succeeds; while it is null, the test expand call changes
     * nothing.
     */
    private var testTabItems: MutableList<Any>? = null
    /**
     * Starts as an empty list, and each successful fetchSelectTabList replaces it with a new list.
     */
    private var selectTabItems: MutableList<Any>? = mutableListOf()

    /**
     * Uses postValue throughout, which may be called from any thread, unlike the .value
     * assignments in the other loaders, which must run on the main thread.
     */
    private fun setReminder(lesson: Lesson) {
        viewModelScope.launch {
            reminderLiveData.postValue(RequestResult.Loading())
            val request = RequestBodyMaker.createRemindMeBody(lesson._id, lesson.mcSeriesId)
            val requestBody = RequestBodyMaker.toRequestBody(request)

            try {
                val model = repo.remindMe(requestBody)
                // The flag becomes true only when the response is non-null, successful and its
                // details say so. Success is still posted when the flag ends up false, and the
                // caller's Lesson object itself is changed.
                lesson.reminderFlag = model?.success == true && model.details.reminderFlag
                reminderLiveData.postValue(RequestResult.Success(lesson))
            } catch (e: Exception) {
                reminderLiveData.postValue(RequestResult.Error(exception = e))
            }
        }
    }

    fun deleteTarget(targetId: String) {
        viewModelScope.launch {
            try {
                deleteTargetResponse.value = RequestResult.Loading(Unit)
                val response = repo.deleteTarget(targetId)
                deleteTargetResponse.value = RequestResult.Success(response)
            } catch (e: Exception) {
                deleteTargetResponse.value = RequestResult.Error(exception = e)
            }
        }
    }

    fun fetchExamScreenDetails(examId: String) {
        viewModelScope.launch {
            try {
                examScreenDetailsResponse.value = RequestResult.Loading()
                val response = repo.fetchExamScreenDetails(examId)
                // A null response or a response with success false is reported as an Error with
                // the message "no data", not as a Success with empty content.
                if (response != null && response.success) {
                    examScreenDetailsResponse.value = RequestResult.Success(response)
                } else {
                    examScreenDetailsResponse.value = RequestResult.Error(exception = Exception("no data"))
                }
            } catch (e: Exception) {
                examScreenDetailsResponse.value = RequestResult.Error(exception = e)
            }
        }
    }

    fun fetchLearnTabList(examId: String, groupId: GroupID?, examName: String) {
        viewModelScope.launch {
            try {
                learnTabListResponse.value = RequestResult.Loading()
                val response = repo.fetchGalveVanList(examId, groupId, examName)
                learnTabListResponse.value = RequestResult.Success(response)
            } catch (e: Exception) {
                learnTabListResponse.value = RequestResult.Error(exception = e)
            }
        }
    }

    fun fetchSelectTabList(examId: String, topics: Boolean, urlSlug: String?, isIniTab: Boolean) {
        viewModelScope.launch {
            try {
                selectTabListResponse.value = RequestResult.Loading()
                val response = repo.fetchSelectTabList(examId, topics, urlSlug, isIniTab)
                // The cache is filled before publishing, so later view-more and view-all inserts
                // work on this list.
                selectTabItems = response.toMutableList()
                publishSelectTabList(selectTabItems)
            } catch (e: Exception) {
                selectTabListResponse.value = RequestResult.Error(exception = e)
            }
        }
    }

    fun fetchSuperTabList(goalId: String, longProps: Boolean) {
        viewModelScope.launch {
            try {
                superTabListResponse.value = RequestResult.Loading()
                val response = repo.fetchSuperTabList(goalId, longProps)
                superTabListResponse.value = RequestResult.Success(response)
            } catch (e: Exception) {
                superTabListResponse.value = RequestResult.Error(exception = e)
            }
        }
    }

    fun fetchTestTabList(examId: String, examName: String) {
        // Loading is set at once on the calling thread, before the coroutine is launched.
        testTabListResponse.value = RequestResult.Loading()
        viewModelScope.launch {
            try {
                val list = repo.fetchTestTabList(examId, examName)
                // A null result becomes an empty list, so Success here never carries null.
                testTabItems = list?.toMutableList() ?: mutableListOf()
                testTabListResponse.value = RequestResult.Success(testTabItems)
            } catch (e: Exception) {
                testTabListResponse.value = RequestResult.Error(exception = e)
            }
        }
    }

    fun trackReminderEvent(context: Context, updatedLesson: Lesson) {
        Analytics.trackEvent(CourseCategoryEvent(setUserAddressInfo(updatedLesson)), context)
    }

    /**
     * Copies lesson fields into the analytics attribute slots and puts "NA" in place of any null
     * value.
     */
    private fun setUserAddressInfo(data: Lesson) = UserAddressInfo().apply {
        userName = data.mcSeriesId ?: "NA"
        userPhone = data.mcSeriesName ?: "NA"
        userState = data._id ?: "NA"
        userCountry = data.properties.name ?: "NA"
        userEmail = "Exam Screen"
        userAddress = if (data.reminderFlag) "Reminder set" else "Reminder reset"
        // userCity is set only when the first target has a non-empty title; otherwise it keeps
        // whatever UserAddressInfo sets by default.
        data.properties.targets?.let { targetList ->
            if (targetList.isNotEmpty() && targetList[0].title != null && targetList[0].title!!.isNotEmpty()) {
                userCity = targetList[0].title!!
            }
        }
    }

    fun postTargetAdd(targetId: String) {
        viewModelScope.launch {
            try {
                postTargetAddResponse.value = RequestResult.Loading(Unit)
                val response = repo.postTarget(targetId)
                postTargetAddResponse.value = RequestResult.Success(response)
            } catch (e: Exception) {
                postTargetAddResponse.value = RequestResult.Error(exception = e)
            }
        }
    }

    fun insertViewMoreItems() {
        // If no ViewMoreModel exists, indexOf(null) on the list gives -1; if the cache itself is
        // null, position is null. The check below skips both cases.
        val position =  selectTabItems?.firstOrNull { it is ViewMoreModel }.let { selectTabItems?.indexOf(it) }
        val viewMoreItems = mutableListOf<Any>()
        repo.addOngoingSeriesItems(viewMoreItems)

        if (position != null && position != -1) {
            selectTabItems?.apply {
                // The first new item overwrites the placeholder and the rest are inserted after
                // it. For example, with the placeholder at index 3 and items A, B, C: A replaces
                // index 3, B goes to index 4, C goes to index 5, and the old rows after the
                // placeholder move to index 6 and above.
                viewMoreItems.forEachIndexed { index, obj ->
                    if (index == 0) {
                        set(position, obj)
                    } else {
                        add(position + index, obj)
                    }
                }
            }
            // Publishes a copy of the cache, not the cache itself. It still publishes when the
            // repo added no items, and then the list is unchanged.
            publishSelectTabList(selectTabItems?.toMutableList())
        }
    }

    fun insertTestViewAllItems(viewAllType: Int) {
        // Finds the ViewAllModel whose type matches, then its index; if there is no match,
        // position is -1.
        var position =  testTabItems?.firstOrNull {
            it is ViewAllModel && it.type == viewAllType
        }.let { testTabItems?.indexOf(it) }

        // type 0 takes the test list, any other type the recent list
        val itemList = if (viewAllType == 0) repo.testList else repo.recentList

        // When testTabItems is null, position is null, so this check passes, but the run block
        // below then does nothing.
        if (position == -1) return

        itemList?.forEachIndexed { index, listItem ->
            testTabItems?.run {
                if (index == 0) set(position!!, listItem) else add((position!! + index), listItem)
            }
        }

        // Publishes the cached list itself, even when itemList was null and nothing changed.
        testTabListResponse.value = RequestResult.Success(testTabItems)
    }

    fun insertSelectViewAllItems(viewAllType: Int) {
        var position =  selectTabItems?.firstOrNull {
            it is ViewAllModel && it.type == viewAllType
        }.let { selectTabItems?.indexOf(it) }
        // A null course list leaves the tab as it is and publishes nothing.
        val courseList = repo.courseList ?: return
        if (position == -1) return

        // Uses the same splice as the view-more insert: index 0 overwrites the placeholder and
        // later items are inserted after it.
        courseList.forEachIndexed { index, listItem ->
            selectTabItems?.apply {
                if (index == 0) {
                    set(position!!, listItem)
                } else {
                    add((position!! + index), listItem)
                }
            }
            // Runs once for each inserted item. An empty course list therefore publishes nothing.
            selectTabListResponse.value = RequestResult.Success(selectTabItems)
        }
    }

    private fun publishSelectTabList(listItems: List<Any>?) {
        selectTabListResponse.value = RequestResult.Success(listItems)
    }

    override fun onScheduleCtaClicked() {}
    override fun onSuperGroupClick(item: MCSuperGroup, adapterPosition: Int) {}
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        // A coming-soon module sets the coming-soon flag and emits no click tag; any other module
        // emits its clickTag through the SingleLiveEvent.
        if (selvoLiaDashboardModuleBundle.isComingSoon) {
            comingSoonEvent.value = true
        } else {
            moduleClickTag.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    override fun onViewMoreItemViewTypeClicked() {}
    override fun onRemindMe(item: Lesson) {
        setReminder(item)
    }

    companion object
}
