/*
 * Keeps the course schedule screen's state in LiveData fields filled from SelvoLiaScheduleRepo.
 * The filtered schedule comes from an RxJava stream that runs on the io scheduler and is delivered
 * on the main thread, and its subscription is held in disposables until onCleared. The full
 * schedule and the next activity are loaded with coroutines in viewModelScope. Both schedule paths
 * report progress and errors through taskState. Section and filter clicks from the list become
 * LiveData values that the view observes.
 */
package com.dornerio.tbapp.android.selvoLia.schedule

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loadstate.LoadState
import com.dornerio.tbapp.android.selvoLia.subjectFilter.SubjectFilterBundle
import com.dornerio.tbapp.base.FilterListener
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.repo.repositories.SelvoLiaScheduleRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import messages.Event2
import app.selvolia.SelvoLiaItem

open class SelvoLiaScheduleViewModel(val resources: Resources, val repo: SelvoLiaScheduleRepo) : ViewModel(), SelvoLiaItem, FilterListener {

    var scheduleModulesListMLD: MutableLiveData<ArrayList<SelvoLiaScheduleItem>?> =
        MutableLiveData()
    var selvoLiaScheduleItems: MutableLiveData<SelvoLiaScheduleItemViewType> =
        MutableLiveData()

    /**
     * Filtered results go here and unfiltered ones go to selvoLiaScheduleItems, so the view can
     * observe the two separately.
     */
    var selvoLiaScheduleFilteredItems: MutableLiveData<SelvoLiaScheduleItemViewType> =
        MutableLiveData()

    var taskState: MutableLiveData<LoadState> = MutableLiveData()
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Only getSelvoLiaSchedule uses this handler, and since its body catches Exception, only
     * throwables that are not Exceptions reach it.
     */
    private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable -> Log.d("My", "$coroutineContext: $throwable") }

    var nextActivityData: MutableLiveData<CurrentActivityData> = MutableLiveData()

    var onSectionClicked: MutableLiveData<Event2<Int>> = MutableLiveData()
    /**
     * Holds the last clicked section for the view to read when onSectionClicked fires.
     */
    var sectionBundle = SelvoLiaSectionBundle()

    fun getNewfilters(filterId: String) = repo.getUpdatedFilters(filterId)

    override fun onSectionClicked(
        selvoLiaSectionBundle: SelvoLiaSectionBundle,
        position: Int
    ) {
        // The bundle is stored before the event is set, so observers already see the new section.
        selvoLiaSectionBundle.also { sectionBundle = it }
        onSectionClicked.value = Event2(position)
    }

    private fun onSelvoLiaFilteredSchedule(courseScheduleItemViewType: SelvoLiaScheduleItemViewType) {
        taskState.value = LoadState("loaded")
        // postValue delivers later, while taskState is set at once, so observers can see "loaded"
        // before the filtered data arrives.
        selvoLiaScheduleFilteredItems.postValue(courseScheduleItemViewType)
    }

    private fun onSelvoLiaScheduleSuccess(courseScheduleItemViewType: SelvoLiaScheduleItemViewType) {
        taskState.value = LoadState("loaded")
        selvoLiaScheduleItems.value = courseScheduleItemViewType
    }

    /**
     * For example, an UnknownHostException gives "network_failed_state". A non-null message gives
     * that message with "request_failed_state". A null error or message gives
     * "network_failed_state" with the no-connection string. These use setValue, so the method must
     * run on the main thread.
     */
    private fun onSelvoLiaScheduleError(error: Throwable?) {
        if (error is UnknownHostException) {
            taskState.value = LoadState("network_failed_state")
        } else if (error?.message != null) {
            taskState.value =
                LoadState(error.message as String, "request_failed_state")
        } else {
            val errorMessage = resources.getString(
                com.dornerio.tbapp.resource_module.R.string.no_internet_connection
            )
            taskState.value = LoadState("network_failed_state", errorMessage)
        }
    }

    fun getFilteredSchedule(
        courseId: String,
        filterId: String
    ) {
        // If the repo returns null, the chain does nothing and taskState is left as it was.
        val filterSingle = repo.getSelvoLiaFilteredSchedule(courseId, filterId)
        filterSingle
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { courseScheduleItemViewType ->
                    courseScheduleItemViewType?.let {
                        onSelvoLiaFilteredSchedule(courseScheduleItemViewType)
                    }
                }
            ) { error ->
                onSelvoLiaScheduleError(error)
            }
            ?.let { disposables.add(it) }
    }

    fun getSelvoLiaSchedule(
        courseId: String,
        filterId: String?,
        fullRefresh: Boolean,
        showLoadingState: Boolean = true,
        fromLocale: Boolean = false
    ) {
        // viewModelScope runs on the main thread, so the setValue calls inside are allowed, and
        // the scope cancels the work when the ViewModel is cleared.
        viewModelScope.launch(exceptionHandler) {
            try {
                // A null filterId becomes an empty subjectId. The three flags are passed through
                // as progressEnabled, isLanguagePref and isPreviousSelf, and none of them changes
                // taskState here.
                val courseScheduleItemViewType = repo.getSelvoLiaStudyPlan(
                    courseId = courseId,
                    subjectId = filterId ?: "",
                    progressEnabled = fullRefresh,
                    isLanguagePref = showLoadingState,
                    isPreviousSelf = fromLocale
                )
                // A null result sets neither the schedule nor taskState.
                courseScheduleItemViewType?.let {
                    onSelvoLiaScheduleSuccess(courseScheduleItemViewType)
                }
            } catch (error: Exception) {
                onSelvoLiaScheduleError(error)
            }
        }
    }

    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                val currentActivityData = repo.getNextActivityData(courseId)
                nextActivityData.value = currentActivityData
            } catch (e: Exception) {
                // A failure is only printed, so nextActivityData keeps its previous value.
                e.printStackTrace()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This ends only the Rx subscriptions; viewModelScope cancels the coroutines by itself.
        disposables.clear()
    }
    var onFilterClicked: MutableLiveData<SubjectFilterBundle> = MutableLiveData()
    override fun onFilterClicked(isSelected: Boolean, filterId: String, courseId: String) {
        // Clicking a filter that is already selected emits nothing.
        if (!isSelected) {
            val subjectFilterBundle = SubjectFilterBundle().apply {
                this.courseId = courseId
                this.filterId = filterId
            }
            onFilterClicked.value = subjectFilterBundle
        }
    }
    fun getScheduleModulesList() {
        // The repo is called on the calling thread, and setValue requires that thread to be the
        // main thread.
        scheduleModulesListMLD.value = repo.getScheduleItems()
    }
}
