/*
 * Backs a course-selection dashboard in which one mixed list of rows, items, holds everything the
 * screen renders, and each loader edits that list in place and then republishes it through
 * featureEnabled via setItemsAndNotify. Program, scholarship, instalment and daily-schedule
 * loaders run in viewModelScope and find their slot by the type of an existing row. A daily
 * schedule is fetched per date, then per class in parallel coroutines whose rows collect in
 * dailyScheduleItems until the last class reports. The listener callbacks it implements become
 * LiveData events, and choosing a super group drives a switchMap into paged lesson data.
 */
package select.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.course.ui.LessonModuleClickListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CourseCategoryEvent
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.loading.ListLoadingState
import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.ViewAllProgramCTA
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleEmptyStateItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import app.skill.explore.SkillExploreActivityEventAttributes
import app.core.Event2
import app.toast.SingleLiveEvent
import analytics.attributes.UserAddressInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.ProgramClickListener
import listeners.ScheduleClickListener
import okhttp3.RequestBody
import masterclass.data.SectionLabelName
import app.network.api.CourseItemListener
import listeners.ModuleClickListener
import util.RequestBodyUtil
import schedule.ModuleKeyHolder
import java.util.Date
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TestBookSelectViewModel constructor(
    private val testBookSelectRepo: TestBookSelectRepo,
    private val selvoLiaDashboardRepo: SelvoLiaDashboardRepo
) : ViewModel(), ModuleClickListener, CourseItemListener, LessonModuleClickListener,
    ProgramClickListener, ScheduleClickListener {

    /**
     * Built on first access with the value of isLiveOnly at that moment; later changes to
     * isLiveOnly reach this repository only through the per-call argument in fetchLessonsForGroup.
     */
    private val repositoryProvider = lazy { AllMasterclassSeriesRepo(isLiveOnly) }
    private val repository: AllMasterclassSeriesRepo by repositoryProvider
    /**
     * Set when the ViewModel is created, and no method here reassigns it, so getLastSyncDate
     * returns that creation time.
     */
    private var lastSyncDate: Date = Date()

    companion object {
        // Type filter passed to the paged series query whenever a super group is selected.
        const val LIVE_AND_UPCOMING = "live,upcoming"
        // Page size used when a category's programs are loaded; onCategoryClicked always starts
        // from offset 0.
        const val ITEMS_COUNT = 1000
    }

    /**
     * Main channel for the screen: it carries Loading, Success(items) after each republish, and
     * Error from most loaders, including a failed schedule fetch.
     */
    private val featureEnabled = MutableLiveData<RequestResult<Any>>()
    /**
     * checkSelectAvailability writes its availability result into this field, despite the name.
     */
    private var isLoading = MutableLiveData<Boolean>()
    /**
     * Loaders locate their rows by type (ProgramCardContainer, ScholarshipTest, InstalmentDetails,
     * DailyScheduleDateResponse) and replace or insert at that index; setItems swaps the reference
     * for a new list.
     */
    private var items: MutableList<Any> = ArrayList()
    private var dividerVisible = MutableLiveData<Boolean>()
    private val programResult = MutableLiveData<RequestResult<Any>>()
    /**
     * As with emiResult, only Loading and Error are written here; a successful result is spliced
     * into items instead.
     */
    private val scholarshipResult = MutableLiveData<RequestResult<Any>>()
    private val emiResult = MutableLiveData<RequestResult<Any>>()
    private val scheduleListResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Set by onCategoryClicked before loadAllProgramData runs, because that method queries with
     * this field rather than with the clicked item's id.
     */
    private var selectedCategoryId = ""
    /**
     * Source of the switchMap built in init; each new value starts a new paged lesson query.
     */
    private val _selectedSuperGroup = MutableLiveData<MCSuperGroup?>()
    private var categoryLiveData: LiveData<PagingData<Any>>
    private val lessonResult = MutableLiveData<RequestResult<Lesson>>()
    /**
     * Carries the clickTag of a clicked module as a single event, exposed through
     * getClickTagResult, despite the name.
     */
    private val exceptionHandler = SingleLiveEvent<String>()
    /**
     * Holds the last bundle passed to onModuleClicked, whichever branch that click took.
     */
    private var selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle =
        SelvoLiaModuleBundle()
    private var comingSoonToast = MutableLiveData<Boolean>()
    private var rescheduleInfoResult = MutableLiveData<String>()
    private var updatedModuleListResult = MutableLiveData<RequestResult<Any>>()
    private val aldeRenResult =
        MutableLiveData<RequestResult<AldeRenCardData>>()
    /**
     * Collects the module rows of every class for the date being fetched; it is cleared at the
     * start of each handleDailySchedule and handed to updateScheduleList once every class has
     * reported.
     */
    private val dailyScheduleItems = ArrayList<Any>()
    /**
     * Reset to false for each schedule fetch and set true after each row is added, so a
     * DailyScheduleDividerItem is marked as shown only when some row already precedes it in
     * dailyScheduleItems.
     */
    private var showDivider = false

    /**
     * Installs a handler that drops every uncaught exception, so an uncaught failure in a
     * per-class schedule launch ends silently.
     */
    private val errorHandlerCallback: CoroutineExceptionHandler =
        CoroutineErrorHandler(
            CoroutineExceptionHandler
        )

    private val lessonModuleClick = MutableLiveData<LessonSubModuleClickedBundle>()
    /**
     * Read when the lazy repository is created and again on every program and series query.
     */
    var isLiveOnly = false

    private val bannerPosition = MutableLiveData<LoopingBannerPagerPosition>()
    private val notificationCountResult = MutableLiveData<RequestResult<Any>>()
    private var internshipCtaEvent = MutableLiveData<Event2<SkillExploreActivityEventAttributes>>()

    init {
        // Each new super group replaces the observed paging source; a null group maps to no
        // source.
        categoryLiveData = _selectedSuperGroup.switchMap { fetchLessonLiveData(it) }
    }

    fun getSelvoLiaLiveData(): SelvoLiaModuleBundle {
        return selvoLiaDashboardModuleBundle
    }

    fun getRescheduleInfo(): MutableLiveData<String> {
        return rescheduleInfoResult
    }

    fun getShowComingSoonToast(): MutableLiveData<Boolean> {
        return comingSoonToast
    }

    fun getUpdatedModuleList(): MutableLiveData<RequestResult<Any>> {
        return updatedModuleListResult
    }

    fun isDividerVisible() = showDivider
    fun getLoadingState(): MutableLiveData<Boolean> {
        return isLoading
    }

    fun getDividerVisibility(): MutableLiveData<Boolean> {
        return dividerVisible
    }

    fun getInternshipCtaEvent(): MutableLiveData<Event2<SkillExploreActivityEventAttributes>> {
        return internshipCtaEvent
    }

    fun getFeatureEnabled(): MutableLiveData<RequestResult<Any>> {
        return featureEnabled
    }

    /**
     * Returns the live list, not a copy; addDailyScheduleItems appends rows through this getter.
     */
    fun getDailyScheduleItems(): ArrayList<Any> {
        return dailyScheduleItems
    }

    fun getLessonModuleClick(): MutableLiveData<LessonSubModuleClickedBundle> {
        return lessonModuleClick
    }

    fun getLessonResult(): LiveData<RequestResult<Lesson>> {
        return lessonResult
    }

    fun getNotificationCountResult(): MutableLiveData<RequestResult<Any>> {
        return notificationCountResult
    }

    fun getTestBookSelectRepository(): TestBookSelectRepo {
        return testBookSelectRepo
    }

    fun getClickTagResult(): SingleLiveEvent<String> {
        return exceptionHandler
    }

    fun getAldeRenResult(): MutableLiveData<RequestResult<AldeRenCardData>> {
        return aldeRenResult
    }

    fun getSelectedCategoryId(): String = selectedCategoryId

    fun getLastSyncDate(): Date = lastSyncDate

    fun getCategoryLiveData(): LiveData<PagingData<Any>> = categoryLiveData

    fun getItems(): MutableList<Any> = items

    fun getSelectedSuperGroup(): MutableLiveData<MCSuperGroup?> = _selectedSuperGroup

    private fun getSelectRepository(): AllMasterclassSeriesRepo {
        return repository
    }

    fun setItems(items: MutableList<Any>) {
        this.items = items
    }

    /**
     * Writes only the plain showDivider flag; the dividerVisible LiveData is not touched.
     */
    fun setDividerVisible(isVisible: Boolean) {
        showDivider = isVisible
    }

    fun setBannerPosition(supergroup: TargetSuperGroup, pos: Int, last: Int) {
        bannerPosition.value = LoopingBannerPagerPosition(supergroup, pos, last)
    }

    fun checkSelectAvailability() {
        val isEnabled = testBookSelectRepo.isEnabled()
        val versionCode = testBookSelectRepo.requestCode
        // The value is true only when the repository reports the feature as enabled and its
        // requestCode is at least the fixed threshold; an enabled feature with a lower code gives
        // false.
        isLoading.value = isEnabled && versionCode >= 43306
    }

    override fun onSuperGroupClick(item: MCSuperGroup, position: Int) {
        // Setting the group triggers the switchMap in init, which starts the paged lesson query
        // for this group.
        _selectedSuperGroup.value = item
    }

    override fun onCategoryClicked(item: CategoryItem, position: Int) {
        // This must be stored first, because loadAllProgramData queries with selectedCategoryId
        // and uses categoryItem only for the analytics event.
        selectedCategoryId = item.id
        loadAllProgramData(categoryItem = item, offset = 0, count = ITEMS_COUNT)
    }

    override fun onRemindMe(item: Lesson) {
        setReminder(item)
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonModuleClick.value = lessonSubModuleClickedBundle
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        this.selvoLiaDashboardModuleBundle = selvoLiaDashboardModuleBundle
        // The first matching case wins: a coming-soon module shows the toast, a non-empty
        // rescheduleInfo is sent as it is, and only otherwise is the clickTag emitted.
        if (selvoLiaDashboardModuleBundle.isComingSoon)
            comingSoonToast.value = true
        else if (selvoLiaDashboardModuleBundle.rescheduleInfo != "") {
            rescheduleInfoResult.value = selvoLiaDashboardModuleBundle.rescheduleInfo
        } else {
            exceptionHandler.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    override fun onViewAllProgramClicked(item: ViewAllProgramCTA, position: Int) {
    }

    override fun onScheduleCtaClicked() {
    }

    override fun onViewMoreItemViewTypeClicked() {
    }

    fun trackLessonUpdate(context: Context, updatedLesson: Lesson) {
        // Maps the lesson through buildAnalyticsEvent and sends the result as a
        // CourseCategoryEvent.
        Analytics.trackEvent(
            CourseCategoryEvent(buildAnalyticsEvent(updatedLesson)),
            context
        )
    }

    private fun trackInternshipExplored(categoryItem: CategoryItem) {
        // The category label embeds the program title; for example, a title Design gives
        // GuaranteedInternshipProgramsExplored-Design.
        val skillExploreAction = SkillExploreActivityEventAttributes(
            category = "GuaranteedInternshipProgramsExplored-${categoryItem.title}"
        )
        internshipCtaEvent.value = Event2(skillExploreAction)
    }

    /**
     * When shouldExpand is true, every module row of the clicked class becomes visible. When it is
     * false, the class collapses so only its first firstCount rows stay visible; for example, with
     * firstCount 2 and five rows, rows one and two show and rows three to five hide.
     */
    fun expandViewMore(viewMoreItem: DailyScheduleViewMoreItem) {
        var moduleCount = 0
        items.iterator().forEach {
            if (it is DailyScheduleDateResponse) {
                if (!viewMoreItem.shouldExpand) {
                    val index = items.indexOf(it)
                    // On collapse, each date strip row is copied with its date list and with its
                    // second and third constructor values set true, the same positions
                    // updateDateItems fills with divider visibility and shouldClear.
                    items[index] = it.copy(it.dailyScheduleDateList, true, true)
                }
            }
            if (it is ModuleItemViewType) {
                if (it.parentCourseId == viewMoreItem.classId) {
                    val index = items.indexOf(it)
                    // Rows are cloned and written back by index rather than changed in place; set
                    // is not a structural change, so the ongoing iteration over items continues.
                    val moduleItemViewType = it.clone()
                    if (viewMoreItem.shouldExpand) {
                        moduleItemViewType.shouldVisible = true
                    } else {
                        moduleItemViewType.shouldVisible =
                            moduleCount < testBookSelectRepo.firstCount
                        moduleCount++
                    }
                    items[index] = moduleItemViewType
                }
            }
        }
        // Republishes a copy, so both items and observers receive a new list instance.
        setItemsAndNotify(items.toMutableList())
    }

    /**
     * An empty course id does nothing and leaves aldeRenResult untouched.
     */
    fun refreshCourses(clickedCourseId: String) {
        RequestResult.Loading<Any>(Any())
        viewModelScope.launch {
            try {
                if (clickedCourseId == "") {
                    return@launch
                }

                val courseResponse =
                    testBookSelectRepo.getSpecificCourseData(clickedCourseId)
                // Any exception from the request becomes an Error on aldeRenResult instead of
                // escaping the coroutine.
                aldeRenResult.value = RequestResult.Success(courseResponse)
            } catch (t: Exception) {
                aldeRenResult.value = RequestResult.Error(t)
            }
        }
    }

    fun fetchSchedulesForDate(
        dailyScheduleDate: DailyScheduleDate,
        shouldClear: Boolean,
        isCalledFromExpandMethod: Boolean
    ) {
        viewModelScope.launch {
            try {
                // Fetches the schedule for one date; its classes are then fetched one coroutine
                // each in handleDailySchedule.
                val scheduleResponse: DailyScheduleClassResponse =
                    testBookSelectRepo.getScheduleForSpecificDate(dailyScheduleDate)
                handleDailySchedule(
                    scheduleResponse,
                    dailyScheduleDate,
                    shouldClear,
                    isCalledFromExpandMethod
                )
            } catch (error: Exception) {
                Log.e("TestbookSelectViewModel", "error in schedule data")
                // On failure the date strip still moves its selection to this date with loading
                // off, and the error goes to the main featureEnabled channel rather than to a
                // schedule-specific one.
                updateDateItems(dailyScheduleDate, shouldClear, isLoading = false, isDividerVisible = true, removeDividers = false)
                featureEnabled.value = RequestResult.Error(error)
            } finally {
                Log.e("TestbookSelectViewModel", "cleanup!")
            }
        }
    }

    fun fetchStudentEmi() {
        emiResult.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            try {
                // On success emiResult stays at Loading; the instalment rows are swapped into
                // items and published through featureEnabled.
                val studentEmiList = testBookSelectRepo.getStudentEmi()
                replaceInstalmentItems(studentEmiList)
            } catch (error: Exception) {
                emiResult.value = RequestResult.Error(error)
            }
        }
    }

    fun fetchScholarshipTest() {
        scholarshipResult.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            try {
                // Success is handled the same way as instalments: the list goes into items, not
                // into scholarshipResult.
                val scholarshipList = testBookSelectRepo.getScholarshipTests()
                replaceScholarshipTest(scholarshipList)
            } catch (error: Exception) {
                scholarshipResult.value = RequestResult.Error(error)
            }
        }
    }

    fun fetchTbSelectData(isSkill: Boolean) {
        featureEnabled.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            try {
                // isSkill picks which repository list becomes the whole item list.
                val programList =
                    if (isSkill) testBookSelectRepo.getTestBookSkill()
                    else testBookSelectRepo.getSelectData()
                setItemsAndNotify(programList)
            } catch (error: Exception) {
                // A failed load empties items, so later in-place edits find no rows to change.
                items = ArrayList()
                featureEnabled.value = RequestResult.Error(error)
            }
        }
        if (!isSkill) {
            // For the non-skill list, today's schedule is requested right away, alongside the
            // program request rather than after it, and both results write into items.
            fetchSchedulesForDate(DailyScheduleDate(date = Date(), isSelected = true), true, false)
        }
    }

    fun reloadSelectedDates() {
        // For each date strip row, refetches only the first selected date with shouldClear set;
        // the break leaves just the inner date loop.
        items.iterator().forEach {
            if (it is DailyScheduleDateResponse) {
                for (date1 in it.dailyScheduleDateList) {
                    if (date1.isSelected) {
                        fetchSchedulesForDate(
                            DailyScheduleDate(
                                date = date1.date,
                                isSelected = date1.isSelected
                            ),
                            true,
                            false
                        )
                        break
                    }
                }
            }
        }
    }

    fun removeInstalment(_id: String) {
        items.iterator().forEach {
            // Removes only the first instalment whose _id matches and returns at once, so the
            // iterator is not used after the removal; the same list object, not a copy, is then
            // published.
            if (it is InstalmentDetails && it._id == _id) {
                items.remove(it)
                setItemsAndNotify(items)
                return
            }
        }
    }

    fun updateSpecificDate(specificDate: DailyScheduleDate, skipState: Boolean) {
        // Marks the date as selected and loading before its schedule arrives; removeDividers is
        // true here, while the fetch paths pass false.
        updateDateItems(specificDate, skipState,
            isLoading = true, isDividerVisible = true, removeDividers = true)
        setItemsAndNotify(items.toMutableList())
    }

    fun fetchNotificationCount() {
        viewModelScope.launch {
            try {
                val notificationCountResponse: NotificationCountResponse? =
                    testBookSelectRepo.getNotificationCount()
                // A null response, or one with success false, is reported as an Error carrying an
                // empty Exception.
                if (notificationCountResponse?.success == true) {
                    notificationCountResult.value = RequestResult.Success(notificationCountResponse)
                } else {
                    notificationCountResult.value = RequestResult.Error(Exception())
                }
            } catch (error: Exception) {
                notificationCountResult.value = RequestResult.Error(error)
            }
        }
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            // postValue is used, so observers receive Loading and the later result on the main
            // thread.
            lessonResult.postValue(RequestResult.Loading(null))
            val reminderBody: RequestBody = RequestBodyUtil.toRequestBody(
                RequestBodyUtil.buildRemindMeJson(item._id, item.mcSeriesId)
            )
            try {
                val remindMeModel: RemindMeModel? =
                    getSelectRepository().postRemindMe(reminderBody)

                // The flag is written onto the caller's own Lesson object. It is true only if the
                // response exists, reports success and has its details flag set; any other
                // response resets it to false. That same mutated item is then posted as Success.
                item.reminderFlag = remindMeModel != null && remindMeModel.success &&
                    remindMeModel.details.reminderFlag
                lessonResult.postValue(RequestResult.Success(item))
            } catch (error: Exception) {
                lessonResult.postValue(RequestResult.Error(error))
            }
        }
    }

    private fun fetchLessonLiveData(modules: MCSuperGroup?): LiveData<PagingData<Any>>? =
        if (modules == null) {
            // A null group maps to no paging source, so the switchMap result stops following the
            // previous group's data.
            null
        } else {
            // cachedIn keeps the paged data in viewModelScope, so observing it again does not
            // restart the query.
            fetchLessonsForGroup(LIVE_AND_UPCOMING, modules.id, true).cachedIn(viewModelScope)
        }

    private fun loadAllProgramData(
        categoryItem: CategoryItem,
        offset: Long,
        count: Int
    ) {
        viewModelScope.launch {
            try {
                // Puts the loading placeholder into the target card before the request starts.
                showProgramsLoading()
                val programCardContainer = testBookSelectRepo
                    .getProgramsForCategory(selectedCategoryId, offset, count, isLiveOnly)
                // Walks backwards to the last ProgramCardContainer. After previous() returns that
                // card, nextIndex() is its own index; for example, a card at index 3 in a list of
                // 5 gives 3.
                var index = -1
                items.listIterator(items.size).apply {
                    while (hasPrevious()) {
                        val previousItem = previous()

                        if (previousItem is ProgramCardContainer) {
                            index = nextIndex()
                            break
                        }
                    }
                }
                // The fetched programs replace the loading placeholder only 500 ms after the
                // response arrives.
                delay(500)
                // The whole card at that slot is replaced by the fetched container.
                items[index] = programCardContainer
                featureEnabled.value = RequestResult.Success(items)
                // The analytics event fires only after the new card has been published.
                trackInternshipExplored(categoryItem)
            } catch (e: Exception) {
                e.printStackTrace()
                featureEnabled.value = RequestResult.Error(e)
            }
        }
    }

    // Puts the last program card into its loading state.
    private fun showProgramsLoading() {
        var index = -1
        items.listIterator(items.size).apply {
            while (hasPrevious()) {
                if (previous() is ProgramCardContainer) {
                    index = nextIndex()
                    break
                }
            }
        }
        // The card object itself is modified, so its programs list now holds a single
        // ListLoadingState row; writing it back at the same index keeps the slot.
        val programItem = items[index]
        if (programItem is ProgramCardContainer) {
            programItem.programs = listOf(ListLoadingState())
        }
        items[index] = programItem
        featureEnabled.value = RequestResult.Success(items)
    }

    /**
     * Copies lesson fields into UserAddressInfo slots as they stand: series id, series name,
     * lesson id and lesson name fill the name, email, phone and city fields, and each falls back
     * to NA when null.
     */
    private fun buildAnalyticsEvent(lesson: Lesson): UserAddressInfo {
        val userAddressInfo = UserAddressInfo()
        userAddressInfo.userName = lesson.mcSeriesId ?: "NA"
        userAddressInfo.userEmail = lesson.mcSeriesName ?: "NA"
        userAddressInfo.userPhone = lesson._id ?: "NA"
        userAddressInfo.userCity = lesson.properties.name ?: "NA"
        // The state field holds a fixed label, and the address field records whether the reminder
        // is set.
        userAddressInfo.userState = "Prime Pass"
        userAddressInfo.userAddress =
            if (lesson.reminderFlag) "Reminder set" else "Reminder reset"

        // userCountry is filled only from the first target's title, and only when that title is
        // non-empty; otherwise it keeps its default.
        val targets = lesson.properties.targets
        if (!targets.isNullOrEmpty()) {
            val examName = targets[0].title
            if (!examName.isNullOrEmpty())
                userAddressInfo.userCountry = examName
        }
        return userAddressInfo
    }

    /**
     * Keeps the current selection only while items contains a SectionLabelName row. Otherwise the
     * selection is cleared, and the first sub-item of the first GenericModel in data is selected,
     * which restarts the paged lesson query.
     */
    fun updateSelectedSuperGroup(data: List<Any>) {
        val isSelectedGroupIsSet =
            this.items.any { it is SectionLabelName }

        if (isSelectedGroupIsSet.not()) {
            this._selectedSuperGroup.value = null
        }
        if (this._selectedSuperGroup.value == null) { // master item is not selected
            // Returns when data has no GenericModel, leaving the selection null; a null or empty
            // sub-list also leaves it null.
            val stickyItem = data.firstOrNull { it is GenericModel<*> } ?: return
            (stickyItem as GenericModel<MCSuperGroup>).mutableList?.let { subItems ->
                if (subItems.isNotEmpty())
                    this._selectedSuperGroup.value = subItems[0]
            }
        }
    }

    private fun setItemsAndNotify(newItems: List<Any>) {
        // Order matters here: items must be replaced before updateSelectedSuperGroup, which checks
        // this.items for a SectionLabelName row. newItems is cast, so the list passed in must be
        // mutable at runtime.
        setItems(newItems as MutableList<Any>)
        featureEnabled.value = RequestResult.Success(newItems)
        updateSelectedSuperGroup(newItems)
    }

    private fun replaceScholarshipTest(newItems: List<Any>) {
        var scholarshipItemIndex = -1

        // Records the index of the last ScholarshipTest row, since the loop does not stop at the
        // first one.
        items.forEachIndexed { index, item ->
            if (item is ScholarshipTest) {
                scholarshipItemIndex = index
            }
        }

        if (scholarshipItemIndex != -1) {
            // Only the first fetched test is used; when there is no scholarship row, items is
            // republished unchanged.
            items[scholarshipItemIndex] = newItems[0]
        }
        setItemsAndNotify(items.toMutableList())
    }

    private fun replaceInstalmentItems(newItems: List<Any>) {
        val instalmentItemSize = newItems.size
        var instalmentItemIndex = -1

        var index = -1
        var changesMade = false

        // Iterates over a snapshot while editing items, so index follows the live list: after a
        // removal it is decremented to cancel the next increment.
        items.toList().forEach { item ->
            index++

            if (item is InstalmentDetails) {

                changesMade = true

                // Worked example: items [A, I1, B, I2, I3] with new instalments N1 and N2 give [A,
                // N1, B, N2]; I3 is removed and index steps back. New instalments beyond the
                // number of existing rows are never inserted.
                if (instalmentItemSize > ++instalmentItemIndex) {
                    items[index] = newItems[instalmentItemIndex]
                } else {
                    items.removeAt(index)
                    index--
                }
            }
        }

        // Nothing is published when items held no instalment rows.
        if (changesMade)
            setItemsAndNotify(items.toMutableList())
    }

    private fun handleDailySchedule(
        scheduleResponse: DailyScheduleClassResponse,
        date: DailyScheduleDate,
        shouldClear: Boolean,
        isCalledFromExpandMethod: Boolean
    ) {
        // A null classes list does nothing; an empty list still publishes an empty schedule
        // through the classCount check below.
        scheduleResponse.data.classes?.let { classes ->
            var itemCount = 0
            val classCount = classes.size
            // Cleared before any class coroutine starts, so rows from a previous date do not carry
            // over.
            dailyScheduleItems.clear()
            setDividerVisible(false)

            for (classDetail in classes) {
                // launch returns at once, so this catch does not see repo failures; those are
                // caught inside the launch and counted as a class with no items.
                try {
                    viewModelScope.launch(errorHandlerCallback) {
                        val moduleItems = try {
                            testBookSelectRepo.getModuleListViewType(
                                classDetail,
                                scheduleResponse.curTime,
                                date
                            )
                        } catch (error: Exception) {
                            null
                        }
                        // itemCount counts finished classes, failed ones included, so the list is
                        // published once, when the last class reports; for example, with 3 classes
                        // the calls carry counts 1, 2 and 3, and only the third triggers
                        // updateScheduleList. Rows are appended in completion order, which may
                        // differ from class order.
                        itemCount = itemCount.inc()
                        addDailyScheduleItems(
                            date,
                            moduleItems,
                            shouldClear,
                            itemCount,
                            classCount,
                            isCalledFromExpandMethod
                        )
                    }
                } catch (error: Exception) {
                    addDailyScheduleItems(
                        date,
                        null,
                        shouldClear,
                        ++itemCount,
                        classCount,
                        isCalledFromExpandMethod
                    )
                }
            }
            if (classCount == 0) {
                // With zero classes the schedule is published directly with counts 0 and 0, which
                // inserts the empty-state row.
                addDailyScheduleItems(date, null, shouldClear, 0, 0, isCalledFromExpandMethod)
            }
        }
    }

    private fun addDailyScheduleItems(
        date: DailyScheduleDate,
        moduleItems: ArrayList<Any>?,
        shouldClear: Boolean,
        itemCount: Int,
        classCount: Int,
        isCalledFromExpandMethod: Boolean
    ) {
        // A null or empty result adds nothing, but it still counts toward completion in the check
        // below.
        moduleItems?.let { itemViews ->
            if (itemViews.isNotEmpty()) {
                // A class's rows are kept only if at least one of them is a ModuleItemViewType;
                // otherwise the class contributes no rows.
                var isDailyViewItemAdded: Boolean = false
                for (it in itemViews) {
                    if (it is ModuleItemViewType) {
                        isDailyViewItemAdded = true
                        break
                    }
                }

                // If dailyview item added, then only add it into the daily schedule items
                if (isDailyViewItemAdded) {
                    itemViews.forEach {
                        if (it is DailyScheduleDividerItem && isDividerVisible()) {
                            it.shouldShow = true
                        }
                        getDailyScheduleItems().add(it)
                        setDividerVisible(true)
                    }
                }
                // return@let leaves only the let block, so the completion check below still runs
                // for every class.
                return@let
            }
        }
        // Publishes only when this call comes from the last class to report.
        if (itemCount == classCount) {
            updateScheduleList(date, dailyScheduleItems, shouldClear, isCalledFromExpandMethod)
        }
    }

    private fun updateScheduleList(
        date: DailyScheduleDate,
        moduleList: ArrayList<Any>?,
        shouldClear: Boolean,
        isCalledFromExpandMethod: Boolean
    ) {
        // The key is read and cleared in one step, so it affects only the next schedule publish.
        val moduleKey = ModuleKeyHolder.lastModuleKey
        ModuleKeyHolder.lastModuleKey = null
        // A stored module key only refreshes that module instead of re-adding the schedule items.
        if (!moduleKey.isNullOrEmpty()) {
            // isLoading follows isCalledFromExpandMethod, so a plain fetch clears the loading
            // state while an expand-triggered fetch keeps it on.
            updateDateItems(date, shouldClear, isLoading = isCalledFromExpandMethod, isDividerVisible = true, removeDividers = false)
            updateModuleState(moduleList, moduleKey)
            setItemsAndNotify(items.toMutableList())
        } else {
            updateDateItems(date, shouldClear, isLoading = isCalledFromExpandMethod, isDividerVisible = true, removeDividers = false)
            // Without a key, all schedule rows are replaced with the fresh ones.
            addScheduleItems(moduleList)
            setItemsAndNotify(items.toMutableList())
        }
    }

    /**
     * Strips every schedule row type while leaving the date strip row, DailyScheduleDateResponse,
     * in place.
     */
    private fun removeDailyScheduleItems() {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item is DailyScheduleDividerItem || item is DailyScheduleClassNameItem ||
                item is ModuleItemViewType || item is DailyScheduleViewMoreItem ||
                item is DailyScheduleEmptyStateItem
            ) {
                iterator.remove()
            }
        }
    }

    private fun addScheduleItems(moduleList: ArrayList<Any>?) {
        removeDailyScheduleItems()
        for (item in items) {
            if (item is DailyScheduleDateResponse) {
                val index = items.indexOf(item)
                if (moduleList != null && moduleList.size > 0) {
                    // Inserts right after the first date strip row; the break is needed because
                    // adding rows changes items during the for loop's own iteration.
                    items.addAll(index + 1, moduleList)
                } else {
                    // A null or empty schedule shows a single empty-state row instead.
                    items.add(index + 1, DailyScheduleEmptyStateItem(true))
                }
                break
            }
        }
    }

    /**
     * Finds the fresh row whose key courseId_moduleId equals moduleKey, where the last match wins,
     * then copies only its isSeen and cta into clones of each matching row in items. Rows without
     * a bundle or a moduleId are skipped. For example, courseId c1 and moduleId m2 match the key
     * c1_m2.
     */
    private fun updateModuleState(moduleList: ArrayList<Any>?, moduleKey: String) {
        if (moduleList != null && moduleList.size > 0) {
            var updatedModule: ModuleItemViewType? = null
            for (item in moduleList) {
                if (item is ModuleItemViewType) {
                    if (item.selvoLiaModuleBundle == null) continue
                    if (item.selvoLiaModuleBundle!!.moduleId == null) continue
                    val courseId = item.selvoLiaModuleBundle!!.courseId
                    val moduleId = item.selvoLiaModuleBundle!!.moduleId
                    if ("${courseId}_$moduleId" == moduleKey) {
                        updatedModule = item
                    }
                }
            }
            if (updatedModule != null) {
                for (item in items) {
                    if (item is ModuleItemViewType) {
                        if (item.selvoLiaModuleBundle == null) continue
                        if (item.selvoLiaModuleBundle!!.moduleId == null) continue
                        val courseId = item.selvoLiaModuleBundle!!.courseId
                        val moduleId = item.selvoLiaModuleBundle!!.moduleId
                        if ("${courseId}_$moduleId" == moduleKey) {
                            val index = items.indexOf(item)
                            val moduleItemViewType = item.clone()
                            moduleItemViewType.isSeen = updatedModule.isSeen
                            moduleItemViewType.cta = updatedModule.cta
                            items[index] = moduleItemViewType
                        }
                    }
                }
            }
        }
    }

    private fun updateDateItems(
        date: DailyScheduleDate,
        shouldClear: Boolean,
        isLoading: Boolean,
        isDividerVisible: Boolean,
        removeDividers: Boolean
    ) {
        // Each date strip row is rebuilt from the repository's daily schedules, with only the day
        // equal to date marked selected; an empty repository list leaves the strip with no dates.
        items.iterator().forEach {
            if (it is DailyScheduleDateResponse) {
                val dateList = ArrayList<DailyScheduleDate>()
                if (testBookSelectRepo.getDailySchedules().size > 0) {
                    testBookSelectRepo.getDailySchedules().iterator()
                        .forEach { dailyScheduleDate ->
                            dateList.add(
                                dailyScheduleDate.copy(
                                    isSelected = DateFormatting.isSameDay(
                                        dailyScheduleDate.date,
                                        date.date
                                    )
                                )
                            )
                        }
                }
                val index = items.indexOf(it)
                // The copy arguments are positional, so they must follow the constructor order of
                // DailyScheduleDateResponse.
                items[index] = it.copy(
                    dateList,
                    isDividerVisible,
                    shouldClear,
                    removeDividers,
                    isLoading
                )
            }
        }
    }

    private fun fetchLessonsForGroup(
        type: String,
        groupId: String?,
        isRecursive: Boolean

    ): LiveData<PagingData<Any>> =
        getSelectRepository().getSeriesLiveData(type, 0, groupId.orEmpty(), isRecursive, isLiveOnly)

    fun updateModuleDownloadState() {
        // items is cast to ArrayList and handed to the repository. The work runs on the io
        // scheduler, the result arrives on the main thread, and errors are dropped by the empty
        // handler.
        selvoLiaDashboardRepo.updateModuleDownloadState(items as ArrayList<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onGetUpdatedModuleListSuccess(it) }, { })
    }

    private fun onGetUpdatedModuleListSuccess(value: Any) {
        // Publishes the repository's updated list as it is; items is not reassigned here.
        updatedModuleListResult.value = RequestResult.Success(value)
    }
}
