/*
 * Fetches dashboard data through two repositories and publishes each result as its own LiveData,
 * usually wrapped in RequestResult Loading, Success or Error, for the screen to observe. It also
 * implements several click-listener interfaces and turns their callbacks into LiveData signals,
 * storing the clicked bundle in a plain field first. Rx requests subscribe on the io scheduler and
 * observe on the main thread, while coroutine requests run in viewModelScope on the main
 * dispatcher, so every setValue here happens on the main thread. updateModuleDownloadState reads
 * the list held in selvoLiaDashboardItems, so it does nothing until getSelvoLiaDashboard has
 * succeeded.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.helpers.LiveEvent
import app.course.ui.LessonModuleClickListener
import listeners.ModuleClickListener
import app.loadstate.LoadState
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseMetaStore
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaSelectDashboardRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.selvolia.SelvoLiaItem as PurchasedCourseItem

class SelvoLiaDashboardViewModel(val resources: Resources, var repo: SelvoLiaDashboardRepo) :
    ViewModel(), ModuleClickListener, PurchasedCourseItem, SelvoLiaDashboardLearningPassListener,
    LessonModuleClickListener {
    /**
     * Created on first use; onCleared touches it even if no request ever ran.
     */
    private val disposables by lazy { CompositeDisposable() }
    var onLearningPassClicked = LiveEvent<Boolean>()
    var selvoLiaDashboardItems = MutableLiveData<RequestResult<Any>>()
    var nextActivityData = MutableLiveData<CurrentActivityData>()
    var onRemoveItemMLD = MutableLiveData<ArrayList<Any>>()

    val expiredLicenseExist = MutableLiveData<Boolean>()
    var taskState = MutableLiveData<LoadState>()
    var clickTag = MutableLiveData<String>()
    var showComingSoonToast = MutableLiveData<Boolean>()
    /**
     * Plain field, not LiveData: onModuleClicked sets it before emitting clickTag or
     * showComingSoonToast, so an observer reacting to either signal reads the matching bundle
     * here.
     */
    var selvoLiaLiveData = SelvoLiaModuleBundle()
    var onSectionClicked = MutableLiveData<Boolean>()
    /**
     * Set by onSectionClicked before the onSectionClicked signal fires, for the same reason as
     * selvoLiaLiveData.
     */
    var sectionBundle = SelvoLiaSectionBundle()
    var onScheduleCtaClicked = MutableLiveData<Boolean>()
    var updatedModuleList = MutableLiveData<RequestResult<Any>>()
    val onGetSkillCourseDashboardMLD = MutableLiveData<RequestResult<Any>>()

    var selvoLiaScheduleFilteredItems = MutableLiveData<SelvoLiaScheduleItemViewType>()
    /**
     * Built from resources at construction and used by initGetData, by removeAnnouncement when
     * isPrePurchase is true and by removeEmiElement when isPrePurchase is false.
     */
    private val selvoLiaSelectDashboardRepo = SelvoLiaSelectDashboardRepo(resources)
    var selvoLiaSelectDashboardData = MutableLiveData<RequestResult<Any>>()
    var registerModuleResponseMLD = MutableLiveData<RequestResult<Any>>()

    private fun onGetUpdatedModuleListSuccess(itemList: Any) {
        updatedModuleList.value = RequestResult.Success(itemList)
    }

    private fun onSelvoLiaDashboardError(error: Throwable) {
        selvoLiaDashboardItems.value = RequestResult.Error(error)
    }

    private fun onSelvoLiaDashboardSuccess(itemList: Any) {
        selvoLiaDashboardItems.value = RequestResult.Success(itemList)
    }

    fun doesExpiredLicenseExist() {
        expiredLicenseExist.value = repo.getDoesExpiredLicenseExist()
    }

    private fun onSelvoLiaFilteredSchedule(selvoLiaScheduleItemViewTypes: SelvoLiaScheduleItemViewType) {
        // taskState uses setValue and the items use postValue, so observers see "loaded" first and
        // receive the filtered items on a later main-loop pass.
        taskState.value = LoadState("loaded")
        selvoLiaScheduleFilteredItems.postValue(selvoLiaScheduleItemViewTypes)
    }

    fun getDashboardForSkillCourses(courseId: String){
        viewModelScope.launch {
            try {
                // Set before the suspending call, so observers always see Loading before Success
                // or Error for each call.
                onGetSkillCourseDashboardMLD.value = RequestResult.Loading("loading")
                val response = repo.getSkillCoursesDashboard(courseId = courseId, isPartial = null)
                onGetSkillCourseDashboardMLD.value = RequestResult.Success(response)
            } catch (e: Exception){
                onGetSkillCourseDashboardMLD.value = RequestResult.Error(e)
            }
        }
    }



    fun getFilteredSchedule(courseId: String, filterId: String) {
        // If the repo returns null, the safe calls skip the whole chain, and no state is emitted.
        repo.getSelvoLiaFilteredSchedule(courseId, filterId)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // A null result from the stream is ignored and emits nothing.
                it?.let {
                    onSelvoLiaFilteredSchedule(it)
                }
            }, {

            })
            ?.also { disposables.add(it) }
    }

    /**
     * Synchronous: returns the repo's list directly instead of going through LiveData.
     */
    fun getNewfilters(filterId: String): ArrayList<SubjectFilterItemViewType> {
        return repo.getUpdatedFilters(filterId)
    }

    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                // On failure the exception is only printed, so nextActivityData keeps whatever
                // value it had before.
                val model = repo.getNextActivityData(courseId)
                nextActivityData.value = model
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }



    fun getSelvoLiaDashboard(
        courseId: String,
        courseName: String,
        showLeaderboardAndLiveClass: Boolean,
        courseData: CourseAccessResponse?
    ) {
        // Loading is set before subscribing; onSelvoLiaDashboardSuccess or
        // onSelvoLiaDashboardError later replaces it on the main thread.
        selvoLiaDashboardItems.value = RequestResult.Loading("")
        repo.getSelvoLiaDashboard(courseId, courseName, showLeaderboardAndLiveClass, courseData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onSelvoLiaDashboardSuccess, ::onSelvoLiaDashboardError)
            .also {
                // Collected so onCleared can dispose the request. The module download state
                // subscription is not added and is not disposed there.
                disposables.add(it)
            }
    }


    /**
     * Module click callback
     * @param selvoLiaDashboardModuleBundle module data
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        // A coming-soon module only triggers the toast signal; clickTag is not updated, so no
        // navigation signal is sent for it.
        if (selvoLiaDashboardModuleBundle.isComingSoon)
            showComingSoonToast.value = true
        else
            clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every collected subscription, which stops their callbacks from writing
        // LiveData after the ViewModel is gone.
        disposables.clear()
    }

    override fun onLearningPassClickListener() {
        onLearningPassClicked.value = true
    }

    override fun onSectionClicked(
        selvoLiaSectionBundle: SelvoLiaSectionBundle,
        index: Int
    ) {
        sectionBundle = selvoLiaSectionBundle
        onSectionClicked.value = true
    }

    override fun onScheduleCtaClicked() {
        onScheduleCtaClicked.value = true
    }

    fun initGetData(
        classId: String,
        className: String,
        isOngoing: Boolean,
        classFrom: String,
        showLiveClasses: Boolean,
        showLeaderboard: Boolean,
        isRescheduledAvailable: Boolean = false
    ) {
        viewModelScope.launch {
            try {
                selvoLiaSelectDashboardData.value = RequestResult.Loading("")
                // Starts as an empty list, but each branch below replaces it, so an empty Success
                // comes only from the repo returning an empty list.
                var selvoLiaElementList: List<Any> = arrayListOf<Any>()
                // Ongoing classes pass the live-class and leaderboard flags. Upcoming classes pass
                // classFrom instead. isRescheduledAvailable goes to both.
                if (isOngoing) {
                    selvoLiaElementList =
                        selvoLiaSelectDashboardRepo.fetchOngoingDashboard(
                            classId,
                            className,
                            showLiveClasses,
                            showLeaderboard,
                            isRescheduledAvailable
                        )
                } else {
                    selvoLiaElementList =
                        selvoLiaSelectDashboardRepo.fetchUpcomingDashboard(
                            classId,
                            className,
                            classFrom,
                            isRescheduledAvailable
                        )
                }
                selvoLiaSelectDashboardData.value = RequestResult.Success(selvoLiaElementList)
            } catch (e: Exception) {
                e.printStackTrace()
                // The error is printed and also published, so observers leave the Loading state
                // either way.
                selvoLiaSelectDashboardData.value = RequestResult.Error(e)
            }
        }
    }

    fun postRegisterModule(registerModuleBody: RegisterModuleBody) {
        viewModelScope.launch {
            try {
                registerModuleResponseMLD.value = RequestResult.Loading("Registering...")
                // A new CourseMetaStore is created for each registration call.
                val response = CourseMetaStore().registerModule(registerModuleBody)
                // The response is tagged with the request's mid so an observer can tell which
                // module the result belongs to.
                response.moduleId = registerModuleBody.mid
                registerModuleResponseMLD.value = RequestResult.Success(response)
            } catch (e: Exception) {
                registerModuleResponseMLD.value = RequestResult.Error(e)
            }
        }
    }

    fun removeAnnouncement(id: String, isPrePurchase: Boolean) {
        // Pre-purchase announcements are filtered from the select repo's cache; otherwise the main
        // repo removes the item. Either way the resulting list goes to onRemoveItemMLD.
        if(isPrePurchase){
            onRemoveItemMLD.value = selvoLiaSelectDashboardRepo.filterCachedAnnouncements(id) as ArrayList<Any>
        } else {
            onRemoveItemMLD.value = repo.removeAnnouncement(id)
        }
    }

    fun updateModuleDownloadState() {
        // Only a Success value has a list to update; when the dashboard is Loading, Error or never
        // loaded, the call does nothing and updatedModuleList stays unchanged.
        if(selvoLiaDashboardItems.value is RequestResult.Success){
            // The current dashboard list is sent to the repo, and the updated list is published to
            // updatedModuleList rather than back into selvoLiaDashboardItems.
            val elementList = (selvoLiaDashboardItems.value as RequestResult.Success).data as ArrayList<Any>
            repo.updateModuleDownloadState(elementList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onGetUpdatedModuleListSuccess, {
                    updatedModuleList.value = RequestResult.Error(it)
                })
        }
    }

    fun removeEmiElement(id: String, isPrePurchase: Boolean) {
        // Here isPrePurchase false selects the select repo and true selects the main repo. The
        // result replaces onRemoveItemMLD in the same way as announcement removal.
        if(!isPrePurchase){
            onRemoveItemMLD.value = selvoLiaSelectDashboardRepo.removeInstalmentDetails(id) as ArrayList<Any>
        } else {
            onRemoveItemMLD.value = repo.removeEmiElement(id)
        }
    }

    override fun onViewMoreItemViewTypeClicked() {}
}
