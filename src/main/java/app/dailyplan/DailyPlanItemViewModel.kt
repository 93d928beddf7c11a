/*
 * Loads a course's date details and a schedule list for a range into LiveData, each wrapped as
 * RequestResult Loading, then Success or Error. It also sends each module click to exactly one of
 * several observable outputs. getDateAndDetailsModule should run before
 * getSchedulesForSpecificDate, because it stores the courseId that the schedule request passes on,
 * and that value stays null until then. updateModuleDownloadState reuses the last successful
 * schedule list. It refreshes the list through RxJava and publishes the result on
 * updatedModuleList instead of scheduleListLiveData.
 */
package app.dailyplan

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.ui.LessonModuleClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import listeners.ModuleClickListener
import app.toast.SingleLiveEvent
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseCurriculumRepo
import com.dornerio.tbapp.repo.repositories.ModuleRepository
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.StudyPlanSelectRepo
import kotlinx.coroutines.launch

class DailyPlanItemViewModel(resources: Resources) : ViewModel(), ModuleClickListener, LessonModuleClickListener {

    /**
     * Set only by getDateAndDetailsModule and then read by getSchedulesForSpecificDate.
     */
    private var courseId: String? = null

    private val scheduleRepository: StudyPlanSelectRepo = StudyPlanSelectRepo(resources)
    private val studyPlanRepository: CourseCurriculumRepo = CourseCurriculumRepo()
    private val downloadRepository: SelvoLiaDashboardRepo = SelvoLiaDashboardRepo(resources)
    private val moduleRepository = ModuleRepository(resources)
    val dateDetailsLiveData: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    val scheduleListLiveData: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    private val moduleMap = HashMap<String, Any>()
    val dayPositionLiveData: MutableLiveData<Int> = MutableLiveData()
    val clickTagEvents = SingleLiveEvent<String?>()
    val lessonModuleClickLiveData: MutableLiveData<LessonSubModuleClickedBundle> = MutableLiveData()
    /**
     * A plain var, not LiveData. Each onModuleClicked call overwrites it, whichever branch that
     * call then takes.
     */
    var selvoLiaLiveData = SelvoLiaModuleBundle()
    val showComingSoonToast: MutableLiveData<Boolean> = MutableLiveData()
    val rescheduleInfo: MutableLiveData<String?> = MutableLiveData()
    val updatedModuleList: MutableLiveData<RequestResult<Any?>> = MutableLiveData()
    private val refreshLiveData: MutableLiveData<Any?> = MutableLiveData()
    var isUpdating: Boolean = false
    fun getDateAndDetailsModule(courseId: String, date: String?) {
        this.courseId = courseId
        // viewModelScope runs on the main thread, so assigning .value directly inside the
        // coroutine is allowed.
        viewModelScope.launch {
            try {
                // Loading is set before the suspending call, so observers see it before Success or
                // Error.
                dateDetailsLiveData.value = RequestResult.Loading(Unit)
                // A null date is sent as an empty planId rather than skipping the request.
                val response = studyPlanRepository.loadDateAndDetails(courseId = courseId, planId = date ?: "")
                dateDetailsLiveData.value = RequestResult.Success(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                dateDetailsLiveData.value = RequestResult.Error(ex)
            }
        }
    }

    fun getSchedulesForSpecificDate(moduleFrom: String, moduleTo: String) {
        viewModelScope.launch {
            try {
                scheduleListLiveData.value = RequestResult.Loading(Unit)
                // If getDateAndDetailsModule has not run yet, courseId is null here.
                val scheduleList = moduleRepository.getData2(moduleFrom, moduleTo,courseId, false)
                scheduleListLiveData.value = RequestResult.Success(scheduleList)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                scheduleListLiveData.value = RequestResult.Error(ex)
            }
        }
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonModuleClickLiveData.value = lessonSubModuleClickedBundle
    }

    override fun onScheduleCtaClicked() {

    }

    override fun onViewMoreItemViewTypeClicked() {

    }

    /**
     * The checks run in priority order. A coming-soon module only raises the toast, even if it has
     * reschedule info. For example, isComingSoon false with rescheduleInfo "x" emits "x" and never
     * emits the clickTag.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        if (selvoLiaDashboardModuleBundle.isComingSoon) {
            showComingSoonToast.value = true
        } else if (selvoLiaDashboardModuleBundle.rescheduleInfo != "") {
            rescheduleInfo.value = selvoLiaDashboardModuleBundle.rescheduleInfo
        } else {
            clickTagEvents.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    /**
     * Does nothing unless the current schedule value is Success; Loading, Error or no value yet
     * are skipped.
     */
    fun updateModuleDownloadState() {
        val list = scheduleListLiveData.value
        if (list is RequestResult.Success) {
            (list.data as ArrayList<Any>).let {
                // The work runs on the io scheduler and results arrive on the main thread, so both
                // callbacks can set LiveData .value.
                downloadRepository.updateModuleDownloadState(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { postUpdatedModules(it) },
                        { onUpdateFailure(it) }
                    )
            }
        }
    }

    private fun postUpdatedModules(updatedList: ArrayList<Any>) {
        updatedModuleList.value = RequestResult.Success(updatedList)
    }

    private fun onUpdateFailure(throwable: Throwable) {
        throwable.printStackTrace()
        // A Throwable that is not an Exception is wrapped, because RequestResult.Error takes an
        // Exception.
        updatedModuleList.value = RequestResult.Error(throwable as? Exception ?: Exception(throwable))
    }
}
